/*
 * Static entry points for cross ads: Init stores the context and posts a
 * RequestCrossAdEvent("create"), and InitCrossAds builds one shared CrossAd on first use.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.events.RequestCrossAdEvent;

import org.greenrobot.eventbus.EventBus;

public class CrossHelper {
	private static Context mContext;
	private static Activity mActivity;
	
	private static CrossAd mCrossAd;
	
	public static void Init(Context pCtx)
	{
		mContext = pCtx;
		EventBus.getDefault().post(new RequestCrossAdEvent("create"));
	}
	
	public static void Release(Context pCtx)
	{
		
	}
	
	
	public static void InitCrossAds(Activity pAct)
	{
		mActivity = pAct;
		if( mCrossAd == null)
			mCrossAd = new CrossAd();
		// Runs on every call, so the three dialogs are rebuilt for whichever activity is passed.
		mCrossAd.Init(mActivity);
	}
}

/*
 * Shows cross-promotion dialogs: a start ad, an exit ad and an exit dialog shown only when the
 * application reports an ad. Init creates all three once and they are reused after that. ShowStart
 * and ShowExit pick a stored ad record, load its big image and tag the ImageView with the ad URL.
 * They then show the dialog, bump the record's show count and save it, and analytics events go out
 * through EventBus. onClick routes the buttons of all three dialogs, closing them, opening the
 * tagged URL or finishing the activity, so Init must run before any Show call or click.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.dialogs.DialogManager;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.utils.SDKUtil;
import com.unity3d.player.webimage.WebImage;

import org.greenrobot.eventbus.EventBus;

import unity.template.R;

public class CrossAd implements View.OnClickListener{
	private Activity mActivity;
	// 显示开始广告
	private Dialog mStartDialog;
	// 显示退出广告
	private Dialog mExitDialog;
	// 显示退出强制点开经费的广告
	private Dialog mExitMoneyDialog;
	
	public void Init(Activity pAct)
	{
		mActivity = pAct;
		mStartDialog = DialogManager.CreateStartDialog(mActivity, this);
		mExitDialog = DialogManager.CreateExitDialog(mActivity, this);
		mExitMoneyDialog = DialogManager.CreateExitMoneyDialog(mActivity, this);
	}
	
	
	// 显示开始交叉推广
	public boolean ShowStart(AdsDb db)
	{
		// ShowBigEvent(false) is posted only here; a missing bitmap below returns false without
		// posting.
		if( db == null||mStartDialog == null )
		{
			EventBus.getDefault().post(new ShowBigEvent(false));
			return false;
		}
			
		WebImage sImg = new WebImage(db.getBigUrl());
		Bitmap bm = sImg.getBitmap(mActivity);
		ImageView img = (ImageView)mStartDialog.findViewById(R.id.start_ad);
		// The URL is stored on the view so onClick can read it back when the image is tapped.
		img.setTag(db.getAdurl());
		// No bitmap means the dialog is not shown and the show count stays unchanged.
		if( bm == null )
			return false;
		
		EventBus.getDefault().post(new AnalyticsEvent("show_start_ad", db.getAdurl()));
		img.setImageBitmap(bm);
		// Forced ads can't be closed by the back key or an outside touch.
		if(db.getIsForce() == true)
		{
			((AdsDialog)mStartDialog).DisableCancelAble();
		}
		else
		{
			((AdsDialog)mStartDialog).EnableCancelAble();
		}
		mStartDialog.show();
		// The count rises only after the dialog is shown, then the record is saved.
		db.setShowTimes(db.getShowTimes() + 1);
		Dbutils.SaveAdsDb(mActivity, db);
		return true;
	}
	
	public boolean ShowStart()
	{
		// The true argument is passed unchanged to the picker; ShowStart(AdsDb) handles a null
		// result.
		AdsDb db = Dbutils.PickOneAds(mActivity, true);
		return ShowStart(db);
	}
	
	
	// 显示退出强制点开的经费
	public boolean ShowMoneyExit()
	{
		try{
			// Any exception, such as the application not being a UnityApplication, counts as no ad
			// and returns false.
			if( ((UnityApplication)mActivity.getApplicationContext()).HasFbRectAds() == true)
			{
				mExitMoneyDialog.show();
				return true;
			}
		}
		catch(Exception e)
		{
			
		}
		return false;
	}
	
	
	// 显示其他推广
	public boolean ShowExit()
	{
		AdsDb db = Dbutils.PickOneAds(mActivity, true);
		
		if( db == null || mExitDialog == null )
			return false;
		
		WebImage sImg = new WebImage(db.getBigUrl());
		Bitmap bm = sImg.getBitmap(mActivity);
		ImageView img = (ImageView)mExitDialog.findViewById(R.id.exit_ad);
		img.setTag(db.getAdurl());
		if( bm == null )
			return false;
		EventBus.getDefault().post(new AnalyticsEvent("show_exit_ad", db.getAdurl()));
		img.setImageBitmap(bm);
		if(db.getIsForce() == true)
		{
			((AdsDialog)mExitDialog).DisableCancelAble();
		}
		else
		{
			((AdsDialog)mExitDialog).EnableCancelAble();
		}
		mExitDialog.show();
		db.setShowTimes(db.getShowTimes() + 1);
		Dbutils.SaveAdsDb(mActivity, db);
		return true;
	}

	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.start_ad_close){
			if( mStartDialog != null){
				mStartDialog.dismiss();
			}
		}
		else if(v.getId() == R.id.exit_ad_close){
			if( mExitDialog != null){
				mExitDialog.cancel();
			}
		}
		else if(v.getId() == R.id.exit_money_ad_close){
			if( mExitMoneyDialog != null){
				mExitMoneyDialog.cancel();
			}
		}
		// 退出游戏
		else if( v.getId() == R.id.exit_ad_exit_app){
			((AdsDialog)mExitDialog).SetShowDismissAnimation(false);
			// The exit animation is turned off just above, so the dialog closes at once before the
			// activity finishes.
			if( mExitDialog != null){
				mExitDialog.dismiss();
			}
			if( mActivity != null)
				mActivity.finish();
		}
		else if( v.getId() == R.id.exit_money_ad_exit_app){
			((AdsDialog)mExitMoneyDialog).SetShowDismissAnimation(false);
			if( mExitMoneyDialog != null){
				mExitMoneyDialog.dismiss();
			}
			if( mActivity != null)
				mActivity.finish();
		}

		else if( v.getId() == R.id.exit_ad_close)
		{
			if( mExitDialog != null)
			{
				mExitDialog.dismiss();
			}
		}
		else if(v.getId() == R.id.start_ad)
		{
			// Reads back the ad URL that ShowStart tagged on the image.
			String path = (String)mStartDialog.findViewById(R.id.start_ad).getTag();
			EventBus.getDefault().post(new AnalyticsEvent("click_start_ad", path));
			
			if( mStartDialog != null)
			{
				mStartDialog.dismiss();
			}
			SDKUtil.OpenUrl(mActivity, path);
		}
		else if( v.getId() == R.id.exit_ad)
		{
			String path = (String)mExitDialog.findViewById(R.id.exit_ad).getTag();
			EventBus.getDefault().post(new AnalyticsEvent("click_exit_ad", path));
			// The exit ad opens the URL before dismissing; the start ad above dismisses first.
			SDKUtil.OpenUrl(mActivity, path);
			
			if( mExitDialog != null)
			{
				mExitDialog.dismiss();
			}
		}
	}
}

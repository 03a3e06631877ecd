package com.unity3d.player;

import android.app.Activity;

public class UnityAndroidBridge {
	private static UnityAndroidBridge mInstance;

	public static UnityAndroidBridge GetInstance()
	{
		if (mInstance == null)
			mInstance = new UnityAndroidBridge();
		return mInstance;
	}

	// args: {game object, method, value}; the value is sent as its text
	public void UnitySendMessage(Activity activity, Object[] args)
	{
		UnityPlayer.UnitySendMessage(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]));
	}
}

/*
 * Static bridge between the Unity game and the Android side. Init and InitActivity store the
 * application context and Unity activity that the other methods use, so they must run first.
 * Requests from the game (ads, payments, sharing, quitting, analytics) are posted to the default
 * EventBus for subscribers elsewhere. Results go back to the game through
 * UnityAndroidBridge.UnitySendMessage with a three-element array: receiving object, method name,
 * payload.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.aws.Utils;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.BuyProductEvent;
import com.unity3d.player.events.QuitEvent;
import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.events.ShowAdmobReward;
import com.unity3d.player.events.ShowEmailRequestDlgEvent;
import com.unity3d.player.utils.SDKUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import unity.template.R;

public class UnityUtils
{
    /**
     * Set by Init. ShowMore, ShareApp, Like and EmailSubcribe only check this field, and the ad-id
     * getters cast its application context.
     */
    private static Context mApplicationContext;
    /**
     * Set by InitActivity. UI-thread work and every message to the game go through this activity.
     */
    private static Activity mUnityActivity;
    public static void InitActivity(Activity act)
    {
        mUnityActivity = act;
    }
    public static void Init(Context mContext)
    {
        mApplicationContext = mContext;
    }
    // XOR-decodes the bytes in place with 'K' unless they already start with '{'
    public static String Do(byte[] arg) {
        // A first byte of '{' leaves the data untouched. The array must have at least one element,
        // and when decoding runs the caller's array is changed in place.
        if (arg[0] != '{') {
            Character strKey = 'K';
            for (int i = 0; i < arg.length; i++) {
                arg[i] = (byte) (arg[i] ^ strKey);
            }
        }
        // Uses the platform default charset.
        return new String(arg);
    }
    /**
     * Reads a whole asset into memory one byte at a time through the buffer; returns null if the
     * asset cannot be opened or read.
     */
    public static byte[] ReadAssetsFileByte(Context context,String name) {
        try {
            InputStream in = context.getAssets().open(name);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int n = bufferedInputStream.read();
            while (n != -1) {
                byteArrayOutputStream.write(n);
                n = bufferedInputStream.read();
            }
            bufferedInputStream.close();
            byteArrayOutputStream.close();
            // ByteArrayOutputStream keeps its data after close, so toByteArray still returns every
            // byte read.
            return byteArrayOutputStream.toByteArray();
        } catch (IOException io) {
            io.printStackTrace();
        }
        return null;
    }
    // Hash code of the first signing signature, or 0 if the package is not found
    public static int GetHs(Context context) {
        PackageInfo info;
        try {
            // Only signatures[0] is used, so a package signed with several certificates is judged
            // by its first one.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }
    /**
     * Opens a chooser of mail apps pre-filled with one recipient, subject and body; if no app can
     * handle it, a short toast is shown instead.
     */
    public static void SendEmail(Activity activity, String address, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail"));
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Needs Init first, and the application object must be a UnityApplication or the cast throws
     * ClassCastException; the same holds for the banner and reward getters.
     */
    public static String GetFullId()
    {
        UnityApplication app =(UnityApplication) mApplicationContext.getApplicationContext();
        return app.GetFullAdsId();
    }
    public static String GetBannerId()
    {
        UnityApplication app =(UnityApplication) mApplicationContext.getApplicationContext();
        return app.GetBannerAdsId();
    }
    public static String GetRewardId()
    {
        UnityApplication app =(UnityApplication) mApplicationContext.getApplicationContext();
        return app.GetRewardAdsId();
    }
    /**
     * Does nothing if Init was not called or the stored URL is null or empty; the act argument is
     * not used.
     */
    public static void ShowMore(Activity act)
    {
        if (mApplicationContext != null)
        {
            String url = Dbutils.GetMoreUrl(mApplicationContext);
            if (url != null && !url.equals(""))
            {
                Utils.OpenUrl(mApplicationContext, url);
            }
        }
    }
	/**
	 * The context argument is ignored; every message is logged at error level under the tag
	 * UnityNative.
	 */
	public static void Log(Context activity,String logs)
	{
		Log.e("UnityNative",logs);
	}
	public static void FBinva(Activity act,String uid,String inviteId)
	{
	}
    public static void ShowFullAds(String placement)
    {

        EventBus.getDefault().post(new ShowBigEvent());
    }
    public static void ShowRewardAds(String placeName)
	{
		// The placement is stored on UnityApplication before the event is posted.
		UnityApplication.mLastADplacement = placeName;
		EventBus.getDefault().post(new ShowAdmobReward(placeName,true));
	}
    /**
     * Needs both Init and InitActivity, since the guard checks the context but the runnable uses
     * mUnityActivity.
     */
    public static void ShareApp(Activity activity)
    {
        if (mApplicationContext!=null){
            EventBus.getDefault().post(new AnalyticsEvent("share_app",""));
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.ShareText(mUnityActivity,mApplicationContext.getResources().getString(R.string.app_name)  + "\r\n  https://play.google.com/store/apps/details?id=" + mApplicationContext.getPackageName());
                    // The OnLike message with "share" is sent as soon as the share sheet is
                    // started, not after a confirmed share.
                    AddCoins("share");
                }
            });
        }
    }
    /**
     * Opens a fixed page, then sends the likes string unchanged as the payload of the game's
     * OnLike message.
     */
    public static void Like(Activity activity, final String likes)
    {
        if (mApplicationContext!=null){
            EventBus.getDefault().post(new AnalyticsEvent("share_app",""));
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKUtil.OpenUrl(mUnityActivity, "https://www.facebook.com/example-games-page/");
                    AddCoins(likes);
                }
            });
        }
    }
    public static void EmailSubcribe(Activity activity)
    {
        if (mApplicationContext!=null){
            EventBus.getDefault().post(new AnalyticsEvent("share_app",""));
            EventBus.getDefault().post(new ShowEmailRequestDlgEvent());

        }
    }
    public static void  ExitApp(Activity activity)
    {
        // Posts a quit request; what the false flag means is decided by the event's subscriber.
        EventBus.getDefault().post(new QuitEvent(false));
    }
    public static void NativeRequestShowFullAds(Activity activity,boolean show)
    {
        // A null activity sends nothing.
        if (activity!=null){
            Object[] args = new Object[3];
            args[0] = UnitySdkConstants.UNITY_MESSAGE_RECEIVE_OBJ;
            args[1] = "NativeRequestShowFullAds";
            args[2] = show;
            UnityAndroidBridge.GetInstance().UnitySendMessage(activity, args);
        }
    }
    public static void OnButtonDisplay(Activity activity,boolean obj)
    {
        if (activity!=null){
            Object[] args = new Object[3];
            args[0] = UnitySdkConstants.UNITY_MESSAGE_RECEIVE_OBJ;
            args[1] = "OnButtonDisplay";
            args[2] = obj;
            UnityAndroidBridge.GetInstance().UnitySendMessage(activity, args);
        }
    }

    /**
     * Analytics is logged for every placement, but a placement equal to "buy_vip" after trimming
     * never posts a BuyProductEvent.
     */
    public static void CallPayment(Activity activity,final String placement)
    {
        if (mUnityActivity!=null){
            EventBus.getDefault().post(new AnalyticsEvent("payment_sku",placement));
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!placement.trim().equals("buy_vip")) {
                            EventBus.getDefault().post(new BuyProductEvent(placement));
                        }
                    }catch (Exception ex){ ex.printStackTrace();}
                }
            });

        }
    }
    public static void OnPayment(int id,String msgs)
    {
            Log.e("IAP",msgs);
            // Example: id 2 and msgs "ok" give the analytics value "2_ok" and the game payload
            // "2,ok".
            EventBus.getDefault().post(new AnalyticsEvent("payment_result",id+"_"+msgs));

        Object[] args = new Object[3];
        args[0] = UnitySdkConstants.UNITY_MESSAGE_RECEIVE_OBJ;
        args[1] = "OnPayment";
        args[2] = id+","+msgs;
        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, args);

    }

	/**
	 * Reports a reward back to the game's OnRewardAd handler with the placement as payload; needs
	 * InitActivity first.
	 */
	public static void OnReward(String pl)
	{
		Log.e("Reward",pl);
		Object[] args = new Object[3];
        args[0] = UnitySdkConstants.UNITY_MESSAGE_RECEIVE_OBJ;
        args[1] = "OnRewardAd";
        args[2] = pl;
        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, args);
	}

    /**
     * Despite the name, this sends the value to the game's OnLike handler, the same path ShareApp
     * and Like use.
     */
    public static void AddCoins(String value) {
        Object[] args = new Object[3];
        args[0] = UnitySdkConstants.UNITY_MESSAGE_RECEIVE_OBJ;
        args[1] = "OnLike";
        args[2] = value;
        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, args);

    }
}

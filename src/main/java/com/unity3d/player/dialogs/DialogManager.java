/*
 * Builds the app's dialogs from layout resources without showing them; callers receive the dialog
 * and decide when to show it. Most factories create an AdsDialog, drop the title bar, set the
 * layout, and route the action and close buttons to the one click listener the caller supplies.
 * Lookups run inside try blocks, so a missing view only prints a stack trace; the dialog is still
 * returned, with any listeners set before the failure in place. The rate and step dialogs are
 * their own classes and take the listener in their constructors.
 */
package com.unity3d.player.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.unity3d.player.cross.AdsDialog;
import com.unity3d.player.events.ShowAdmobRectBannerEvent;
import com.unity3d.player.rate.RatingListener;
import com.unity3d.player.uifragments.UnityWebViewClient;

import org.greenrobot.eventbus.EventBus;

import unity.template.R;

public class DialogManager {

	
	public static Dialog CreateStartDialog(Activity activity,
                                           View.OnClickListener btnClickObserver) {
		AdsDialog dialog = new AdsDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_start);
		
		try
		{
			// The layout must be set before findViewById; if either view is absent, the call
			// throws and the exception is caught below.
			dialog.findViewById(R.id.start_ad).setOnClickListener(btnClickObserver);
			dialog.findViewById(R.id.start_ad_close).setOnClickListener(btnClickObserver);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialog;
	}
	
	public static Dialog CreateMoreDialog(Activity activity,
			View.OnClickListener btnClickObserver, String url) {
		AdsDialog dialog = new AdsDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_more_web);
		
		try
		{
			dialog.findViewById(R.id.start_ad).setOnClickListener(btnClickObserver);
			dialog.findViewById(R.id.start_ad_close).setOnClickListener(btnClickObserver);

			// The web view is optional in the layout; when it is found, it gets the custom client
			// before the URL loads, so that client's callbacks apply to this page.
			WebView webView = (WebView) dialog.findViewById(R.id.more_webview);
			if (webView != null) {
				webView.setWebViewClient(new UnityWebViewClient());
				webView.loadUrl(url);
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialog;
	}
	
	public static Dialog CreateAdsDialog(Activity activity,
                                         View.OnClickListener btnClickObserver) {
		AdsDialog dialog = new AdsDialog(activity);
		dialog.setContentView(R.layout.dialog_ads);
		dialog.setCanceledOnTouchOutside(false); // Prevent dialog close on touch outside
		
		return dialog;
	}
	
	public static Dialog CreateExitDialog(Activity activity,
                                          View.OnClickListener btnClickObserver) {
		AdsDialog dialog = new AdsDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);
		
		try
		{
			dialog.findViewById(R.id.exit_ad).setOnClickListener(btnClickObserver);
			dialog.findViewById(R.id.exit_ad_exit_app).setOnClickListener(btnClickObserver);
			dialog.findViewById(R.id.exit_ad_close).setOnClickListener(btnClickObserver);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialog;
	}

	public static Dialog CreateExitMoneyDialog(Activity activity,
												  View.OnClickListener btnClickObserver) {
		AdsDialog dialog = new AdsDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_money_exit);

		try
		{
			// Posts the banner container on the default EventBus so that a subscriber of
			// ShowAdmobRectBannerEvent can fill it; this class does not place the ad itself.
			RelativeLayout adLayout = (RelativeLayout)dialog.findViewById(R.id.exit_money_ad);
			EventBus.getDefault().post(new ShowAdmobRectBannerEvent(activity,0,adLayout));
			dialog.findViewById(R.id.exit_money_ad_exit_app).setOnClickListener(btnClickObserver);
			dialog.findViewById(R.id.exit_money_ad_close).setOnClickListener(btnClickObserver);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}


	
	public static Dialog CreateShareDialog(final Activity activity,
            final View.OnClickListener btnClickObserver)
	{
		Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        return dialog;
		
	}

	public static RateDialog CreateRateDialog(Activity activity,
                                              View.OnClickListener btnClickObserver, RatingListener listener) {
		// The constructor receives both listeners, and RateDialog's own setContentView inflates
		// the layout and binds them to the star bar and the cancel button.
		RateDialog dialog = new RateDialog(activity,btnClickObserver,listener);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate);
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true); // Allow dialog close on back press button

		return dialog;
	}
	public static StepDialog CreateStepDialog(Activity activity,
												  View.OnClickListener btnClickObserver) {
		// Same setup as the rate dialog, applied to the step layout.
		StepDialog dialog = new StepDialog(activity,btnClickObserver);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_step);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true); // Allow dialog close on back press button

		return dialog;
	}

}

/*
 * Screen that loads the "imageUri" extra into a WebView, titled with the "title" extra, with a
 * back arrow and a coloured navigation bar. On creation it posts a ShowBannerEvent into its
 * ads_view container and a ShowBigEvent without relay, so the mediation handlers place a banner
 * and try to show an interstitial.
 */
package com.unity3d.player;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.events.ShowBannerEvent;

import org.greenrobot.eventbus.EventBus;

import unity.template.R;

public class UnityPdfViewActivity extends AppCompatActivity {

	RelativeLayout mAdsView;
	
	private Toolbar mToolbar;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamecontent);

		mToolbar = (Toolbar) findViewById(R.id.gamecontent_tool_bar);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        InitNavigationBar();

		mAdsView = (RelativeLayout)findViewById(R.id.ads_view);
		
		// Type 0 makes the mediation handler use a large banner.
		EventBus.getDefault().post(new ShowBannerEvent(this, 0, mAdsView));
		
		// isRelay is false, so if no interstitial is available nothing else is shown in its place.
		EventBus.getDefault().post(new ShowBigEvent(false));
		
		// The launching intent must carry extras; otherwise getString below throws on null.
		Bundle extras = getIntent().getExtras();

		String imageUri = extras.getString("imageUri");

		String title = extras.getString("title");

		getSupportActionBar().setTitle(title);

		WebView web = (WebView) findViewById(R.id.gamecontent_descriptions);
		if (web != null) {
			web.loadUrl(imageUri);
		}

	}
	
	/**
	 * Navigation-bar colour exists only from API 21, so older devices keep their default.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void InitNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.primary_pp));
        }
    }
	
	public String getFileName(Uri uri) {
	    String result = null;
	    if (uri.getScheme().equals("content")) {
	        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
	        try {
	            if (cursor != null && cursor.moveToFirst()) {
	                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
	            }
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
	    }
	    if (result == null) {
	        result = uri.getLastPathSegment();
	    }
	    return result;
	}
	
	@Override
    protected void onStop() {
        super.onStop();
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

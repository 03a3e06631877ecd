/*
 * Runs the start screen with a splash, a play button and share and rate buttons, and handles ads,
 * analytics and a rating prompt through EventBus. onCreate registers the activity on the default
 * bus, starts the AWS and cross-promotion helpers, and begins two separate signals: a 2-second
 * timer and, once storage permission is granted, an UnzipEvent. Each signal calls AddSteps, and
 * the second call hides the splash and asks for a full-screen ad. The SPUtils flag "rate" decides
 * whether the back button opens the rating dialog or leaves.
 */
package com.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.quavitro.mini.mineexplore.R;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.aws.AwsAnalyticsHolder;
import com.unity3d.player.aws.AwsNotificationHolder;
import com.unity3d.player.aws.AwsPinpointHolder;
import com.unity3d.player.cross.CrossAd;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.dialogs.RateDialog;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.events.ShowBannerEvent;
import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.events.ShowRateEvent;
import com.unity3d.player.rate.ProperRatingBar;
import com.unity3d.player.rate.RatingListener;
import com.unity3d.player.utils.SPUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMainActivity extends Activity implements View.OnClickListener, RatingListener {
    ImageView mTitle;
    ImageView mPlay;
    ImageView mRate;
    ImageView mShare;
    View mSplash;
    private static final int REQUEST_STORAGE = 0;
    RateDialog mRateDialog = null;
    private CrossAd mCrossAd;
    /**
     * Counts finished startup signals; it is changed only inside the synchronized AddSteps because
     * both the main thread and an EventBus background thread reach it.
     */
    private int mSteps = 0;
    /**
     * Quit count read from the rate database in onCreate; it stays 0 if that read throws.
     */
    protected int quitTimes = 0;
    /**
     * The window feature must be requested before setContentView, as Android requires; the
     * transparent background leaves only the layout's own drawing visible.
     */
    public static RateDialog CreateRateDialog(Activity context, View.OnClickListener clickListener, RatingListener ratingListener) {
        RateDialog ret = new RateDialog(context, clickListener, ratingListener);
        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ret.setContentView(R.layout.dialog_rate);
        ret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ret.setCancelable(true);
        return ret;
    }

    /**
     * Runs on a background thread and counts the unzip step toward hiding the splash.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UnzipEvent event) {
        AddSteps();
    }

    /**
     * Extracts every entry of zipname under path by plain string concatenation, so path must end
     * with a separator; directories are created, files are copied in 1 KB chunks, and any
     * IOException prints a trace and returns false, leaving files already written in place.
     */
    private boolean unpackZip(String path, String zipname) {
        InputStream is;
        ZipInputStream zis;
        try {
            String filename;
            is = new FileInputStream(zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }
                // Parent directories are not created here, so a file whose directory was not made
                // by an earlier entry, and does not already exist, throws IOException.
                FileOutputStream fout = new FileOutputStream(path + filename);
                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }
                fout.close();
                zis.closeEntry();
            }

            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void deleteZip(String zipname) {
        File f = new File(zipname);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Copies the asset named by the last path segment of zipname to zipname itself, so
     * "/data/x/pack.zip" opens asset "pack.zip"; a failure is only logged.
     */
    private void copyAssets(String zipname) {
        String targetName = zipname.substring(zipname.lastIndexOf("/") + 1);
        AssetManager assetManager = getAssets();
        InputStream in;
        OutputStream out;
        try {
            in = assetManager.open(targetName);
            out = new FileOutputStream(zipname);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e("Error", "Failed to copy asset file: " + e.getMessage());
        }
    }

    /**
     * Copies until end of stream in 1 KB chunks; the caller opens and closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void startGameActivity() {
        Intent i = new Intent(NewMainActivity.this, NMainActivity.class);
        // The NEW_TASK flag starts the game screen in a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * On KitKat and later, hides the navigation bar in sticky immersive mode; earlier versions are
     * left unchanged.
     */
    public void makeFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    RelativeLayout banner;
    SPUtils mSputils;

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again each time the screen comes back to the foreground, and again on focus gain
        // below.
        makeFullScreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            makeFullScreen();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideLoadingEvent event) {
        // The null check covers an event that arrives before onCreate has found the splash view.
        if(mSplash!=null) {
            mSplash.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Static, so the play-button alternation carries over between instances of this activity.
     */
    static protected int adCount = 0;
    public void DoStartGame(){
        startGameActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestStartupEvent event) {

            // Picks one promoted ad, and a forced one is shown at once. If not, a full-screen ad
            // is requested when money-first is set, when the event asks for it, or when any admob
            // or Facebook ad flag is set. Only when none of these hold is the promoted ad shown,
            // and it may then be null.
            AdsDb pu = Dbutils.PickOneAds(this,false);
            if (pu != null && pu.getIsForce()) {
                ShowPromoteAd(pu);
            } else {
                boolean admobFirst = ((UnityApplication) getApplicationContext()).IsMoneyFirst();
                //admobfirst
                if (admobFirst
                        || event.isMoneyFirst || ((UnityApplication)getApplicationContext()).mHasAdmobAds
                        || ((UnityApplication)getApplicationContext()).mHasAdmobFreshedAds
                        || ((UnityApplication)getApplicationContext()).mHasFbAds
                        || ((UnityApplication)getApplicationContext()).mHasFbFreshedAds) {
                    EventBus.getDefault().post(new ShowBigEvent());
                } else {
                    ShowPromoteAd(pu);
                }
            }

    }

    protected void ShowPromoteAd(AdsDb pu) {
        mCrossAd.ShowStart(pu);
    }

    /**
     * Does nothing when no rate record exists. While the app is unrated, each quit increments and
     * saves the count, then compares it with 0 before posting ShowRateEvent. Once rated and
     * money-first, the money exit is tried, then the cross exit, and finish runs only when both
     * return false.
     */
    public void QuitRate() {
        RateDb rateDb = Dbutils.GetRateDb(NewMainActivity.this);
        if (rateDb != null) {
            if (!rateDb.getMIsRated()) {
                rateDb.setMQuitTimes(rateDb.getMQuitTimes()+1);
                Dbutils.SaveRateDb(NewMainActivity.this, rateDb);
                if(rateDb.getMQuitTimes()>=0){
                    EventBus.getDefault().post(new ShowRateEvent());
                }
            } else if (((UnityApplication) getApplicationContext()).IsMoneyFirst()
                    && !mCrossAd.ShowMoneyExit() && !mCrossAd.ShowExit()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSputils = new SPUtils(this,getPackageName());

        // Below Jelly Bean the fullscreen flag is set directly, since the immersive mode in
        // makeFullScreen needs KitKat.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.main);
        // Registered before any post below, so this activity receives the events it subscribes to,
        // including the UnzipEvent posted at the end.
        EventBus.getDefault().register(this);
        if (mRateDialog == null) {
            mRateDialog = CreateRateDialog(this, this, this);
        }
        mPlay = (ImageView) findViewById(R.id.btn_play);
        mTitle = (ImageView) findViewById(unity.template.R.id.title);
        mShare = (ImageView) findViewById(R.id.btn_share);
        mRate = (ImageView) findViewById(R.id.btn_heart);
        mSplash =findViewById(R.id.splash_layout);
        banner = (RelativeLayout) findViewById(R.id.ads_banner);

        mPlay.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mRate.setOnClickListener(this);

        // AWS setup failures are swallowed, so the screen still opens without analytics or
        // notifications.
        try {
            AwsPinpointHolder.GetInstance().Init(this);
            AwsAnalyticsHolder.GetInstance().Init(this);
            String gcmsenderId = ((UnityApplication) getApplicationContext()).GetGcmSenderId();
            AwsNotificationHolder.GetInstance().Init(this, gcmsenderId);
            AWSMobileClient.getInstance().initialize(this).execute();
        }catch(Exception ex){

        }
        try{
            // Any exception, such as a missing rate record, leaves quitTimes at 0.
            quitTimes = Dbutils.GetRateDb(this).getMQuitTimes();
        }catch(Exception ex){

        }
        mCrossAd = new CrossAd();
        mCrossAd.Init(this);
        EventBus.getDefault().post(new LoadRewardEvent());
        EventBus.getDefault().post(new RequestAwsEvent((UnityApplication) getApplicationContext(), (UnityApplication) getApplicationContext()));
        // First startup signal: AddSteps runs on the main thread after 2000 ms.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                AddSteps();
            }
        };
        handler.postDelayed(r,2000);

        EventBus.getDefault().post(new ShowBannerEvent(this,  0, banner));

        ///Check permission
        int permission = ActivityCompat.checkSelfPermission(NewMainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //If we have permission
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //request storage permission
            requestStoragePermission();
        } else {
            // Second startup signal, posted now only when permission is already held; otherwise it
            // waits for onRequestPermissionsResult, and until then the count stays below 2 and the
            // splash stays.
            EventBus.getDefault().post(new UnzipEvent());

        }
    }
    /////Start permission zone
    private void requestStoragePermission() {
        //if permission is temporarily denied then show user with permission explanation
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Shows the explanation toast before asking again.
            requestPermissionAfterExplain();
        } else {
            //First time, so request permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }


    }
    private void requestPermissionAfterExplain() {
        Toast.makeText(this, R.string.explain, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A cancelled request gives an empty grantResults array and prompts again; a denial prompts
        // again only while the system still lets the app explain (not after "don't ask again").
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new UnzipEvent());
        }else if (grantResults.length == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        }
    }
    ////////////////////////////////End permission zone
    private synchronized void AddSteps() {
        // Each signal adds one, and reaching 2 hides the splash and asks for a full-screen ad; the
        // timer and then the unzip give 1 and then 2, and a third call would post both events
        // again.
        mSteps++;
        if (mSteps >= 2) {
            EventBus.getDefault().post(new HideLoadingEvent());
            EventBus.getDefault().post(new ShowBigEvent());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Until the app is rated or the dialog is cancelled, back opens the rate dialog and does
        // not leave; after that it asks for a full-screen ad and then does the normal back action.
        if(!mSputils.getBoolean("rate",false)) {
            mRateDialog.show();
        }else{
            EventBus.getDefault().post(new ShowBigEvent());
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            // Alternates between taps: even counts (0, 2, ...) start the game and odd counts ask
            // for a full-screen ad; the count goes up and an analytics event is sent on every tap.
            if(adCount%2==1) {
                EventBus.getDefault().post(new ShowBigEvent());
            }else{
                DoStartGame();
            }
            ++adCount;
            EventBus.getDefault().post(new AnalyticsEvent("app", "start"));
        } else if (v.getId() == R.id.rate_cancel) {
            // Cancelling marks the app as rated, so back no longer opens the dialog.
            mSputils.put("rate",true);
            mRateDialog.dismiss();
        } else if (v.getId() == R.id.btn_share) {
            NewUtil.ShareText(this, "https://play.google.com/store/apps/details?id="+this.getPackageName());
        } else if (v.getId() == R.id.btn_heart) {
            NewUtil.OpenMarket(this,this.getPackageName());
        }
    }

    @Override
    public void onRatePicked(ProperRatingBar ratingBar) {
        // Every rating is logged, 4 or more stars also open the store page, and any pick marks the
        // app as rated.
        int r = ratingBar.getRating();
        EventBus.getDefault().post(new AnalyticsEvent("ret_star", ""+r));
        if(r>=4){
            NewUtil.OpenGp(this,this.getPackageName());
        }
        mSputils.put("rate",true);
        mRateDialog.dismiss();
    }
}

/*
 * Base Application that wires startup services and handles background work through EventBus.
 * onCreate creates the preferences store, ads SDK, database and AWS helper, registers for events,
 * then posts a LoadAdsEvent. Handlers log analytics to Firebase and AWS, cache images, and turn a
 * Lambda JSON response into stored ads, tab settings, a code and an unlock countdown, which go to
 * the request's listener. The static SPUtils instance, created in onCreate, holds the code,
 * first-connection time and step flags. Subclasses supply the per-app IDs and settings.
 */
package com.unity3d.player;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.aws.AwsAnalyticsHolder;
import com.unity3d.player.aws.AwsHolder;
import com.unity3d.player.aws.AwsLambdaHolder;
import com.unity3d.player.aws.Utils;
import com.unity3d.player.cross.CrossListener;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.dao.DaoMaster;
import com.unity3d.player.db.dao.DaoSession;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.CacheCrossImagesEvent;
import com.unity3d.player.events.LoadAdsEvent;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.utils.SPUtils;
import com.unity3d.player.webimage.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class UnityApplication extends Application implements CrossListener {

    /**
     * Set by CheckIsLowMemory during onCreate and refreshed on each later call.
     */
    protected boolean isLowMemory = false;
    /**
     * 200 MiB, which is 209,715,200 bytes, compared against ActivityManager.MemoryInfo.availMem.
     */
    private static final long MEMORY_200M = 200*1024*1024;
    /**
     * Shared by instance and static methods; it stays null until onCreate runs, so GetStepFinished
     * and SetStepFinished fail if called earlier.
     */
    public static SPUtils mSputils;
    public static String mLastADplacement = "";
    /**
     * 12 hours in milliseconds (43,200,000), the unlock interval used when the response has no
     * valid "interval".
     */
    private static long DEFAULT_UNLOCK_INTERVAL_TIME = 12*3600000L;

    /**
     * Runs off the main thread. A Firebase failure is swallowed so the AWS log still happens; the
     * category is passed as both of its first two arguments.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AnalyticsEvent event) {
        try{
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.category);
            params.putString(FirebaseAnalytics.Param.VALUE, event.values);
            mFirebaseAnalytics.logEvent("Client", params);
        }catch (Exception e)
        {

        }

        AwsAnalyticsHolder.GetInstance().LogEvent(event.category,event.category,event.values);
    }

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public void onCreate() {
        // The order here matters: mSputils must exist before any handler or step method reads it,
        // and registration must come before the LoadAdsEvent post and before any RequestAwsEvent
        // can reach the subscribers below.
        super.onCreate();
        applicationContext = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mSputils = new SPUtils(this, "code");
        MobileAds.initialize(getApplicationContext(), GetAdmobAppid());
        UnityUtils.Init(this);
        InitDbs(this);
        EventBus.getDefault().register(this);
        AwsHolder.GetInstance().Init(this);
        CheckIsLowMemory(this);

        // Posted last, after the SDKs, database and event registration are ready.
        EventBus.getDefault().post(new LoadAdsEvent());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Compares the device-wide available memory from the system, not this process's heap, against
     * the 200 MiB threshold. For example, 150 MiB available sets isLowMemory to true, and the
     * reading is logged only in debug builds.
     */
    public void CheckIsLowMemory(Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.availMem < MEMORY_200M) {
            if(IsDebug()) {
                Log.e("UnityApplication","Ram low : "+ info.availMem);
            }
            isLowMemory = true;
        } else {
            isLowMemory = false;
        }
    }
    private DaoSession daoSession;
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private Database mDb;
    public Database GetDb()
    {
        return mDb;
    }

    /**
     * Opens a writable greenDAO database named by the subclass and builds the session that
     * getDaoSession returns. Dbutils.InitDBs runs after both mDb and daoSession are set.
     */
    public void InitDbs(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, GetDbName());
        mDb = helper.getWritableDb();
        daoSession = new DaoMaster(mDb).newSession();
        Dbutils.InitDBs(this);
    }

    /**
     * ASYNC mode keeps the Lambda network call off the posting thread. Each local keeps its
     * default unless parsing gets that far; on any exception the listener still receives whatever
     * values were set before the failure.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(RequestAwsEvent event) {

        boolean isMoreIcon = false;
        String moreUrl = "";
        boolean isgameTab= false;
        String gametaburl = "";
        boolean isectab = false;
        String ectaburl = "";
        int freetimes = 0;
        boolean isYoutubeTab = false;
        String youtubeTaburl = "";
        // 43,200,000 fits in an int, so the division gives 12 hours.
        int remainTime = (int)DEFAULT_UNLOCK_INTERVAL_TIME/3600000;
        boolean moneyFirst = true;
        try {
            // The "request ok" analytics event is posted only when DoLambda returns without
            // throwing.
            String result = AwsLambdaHolder.GetInstance().DoLambda(UnityApplication.this);
            EventBus.getDefault().post(new AnalyticsEvent("request", "ok"));
            JSONObject obj = new JSONObject(result);
            isMoreIcon = obj.getString("moreicon").toLowerCase().equals("true");
            moreUrl = obj.getString("moreurl");
            Dbutils.SaveMore(event.mContext,moreUrl);

            List<String> imageUrls = new ArrayList<>();
            // Ad parsing has its own try, so a bad ad entry logs "lambda_failed" and parsing moves
            // on to the tab settings; image URLs gathered before the failure are still downloaded.
            try {
                String adbaseurl = obj.getString("adbaseurl");
                JSONArray ads = obj.getJSONArray("ads");
                Dbutils.DeleteAdsDbAll(this);
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject adobj = ads.getJSONObject(i);
                    String adpackname = adobj.getString("adpackname");
                    PackageInfo pakinfo = Utils.getPackageInfo(UnityApplication.this,adpackname);
                    // Entries are used only when Utils.getPackageInfo returns null for the ad's
                    // package name.
                    if(pakinfo == null)
                    {
                        String adid = adobj.getString("adid");
                        String adtype = adobj.getString("adtype");
                        String adtitle = adobj.getString("adtitle");
                        String adcontent = adobj.getString("adcontent");
                        int adweight = adobj.getInt("adweight");
                        boolean force = adobj.getBoolean("force");
                        boolean isEc = adobj.getBoolean("isEc");
                        String iconUrl = adobj.getString("iconUrl");
                        String bigUrl = adobj.getString("bigUrl");

                        AdsDb adsDb = Dbutils.GetAdsDbByAdid(event.mContext,adid);
                        // A new row is built only when no row already exists for this adid. The
                        // image URLs below are queued either way.
                        if(adsDb == null)
                        {
                            adsDb = new AdsDb();
                            adsDb.setAdid(adid);
                            adsDb.setAdtype(adtype);
                            adsDb.setAdtitle(adtitle);
                            adsDb.setAdcontent(adcontent);
                            adsDb.setAdweight(adweight);
                            adsDb.setIsForce(force);
                            adsDb.setIsEc(isEc);
                            adsDb.setIconUrl(iconUrl);
                            adsDb.setBigUrl(bigUrl);
                            adsDb.setIsClicked(false);
                            adsDb.setPickTime(System.currentTimeMillis());
                            adsDb.setShowTimes(0);
                            adsDb.setPackName(adpackname);
                            // For an isEc ad the package name field itself is the link; otherwise
                            // it is appended to the response's adbaseurl.
                            if(isEc)
                            {
                                adsDb.setAdurl(adpackname);
                            }else
                            {
                                adsDb.setAdurl(adbaseurl+adpackname);
                            }
                            Dbutils.SaveAdsDb(this, adsDb);
                        }
                        if (iconUrl != null && !iconUrl.trim().equals("")) {
                            imageUrls.add(iconUrl);
                        }
                        if (bigUrl != null && !bigUrl.trim().equals("")) {
                            imageUrls.add(bigUrl);
                        }
                    }
                }
            } catch (Exception E) {
                EventBus.getDefault().post(new AnalyticsEvent("lambda_failed", E.getMessage()));
                Log.d("lamba",E.toString());
            }

            if(imageUrls.size() > 0)
            {
                try{
                    for(String url : imageUrls)
                    {
                        ImageUtils.downloadImage(this, url);
                    }
                }catch (Exception E)
                {
                    E.printStackTrace();
                }
            }

            // Each tab URL is read only when its flag is "true". A flag that is true with its URL
            // key missing makes getString throw, which skips every setting after it.
            if(obj.has("gametab"))
                isgameTab = obj.getString("gametab").trim().toLowerCase().equals("true");
            if(isgameTab)
                gametaburl = obj.getString("gametaburl");

            if(obj.has("ectab"))
                isectab = obj.getString("ectab").trim().toLowerCase().equals("true");
            if(isectab)
                ectaburl = obj.getString("ectaburl");

            if(obj.has("youtubetab"))
                isYoutubeTab = obj.getString("youtubetab").trim().toLowerCase().equals("true");
            if(isYoutubeTab)
                youtubeTaburl = obj.getString("youtubetaburl");

            if(obj.has("freetimes"))
                freetimes = obj.getInt("freetimes");

            // An empty "code" leaves any previously stored code in place.
            if(obj.has("code"))
            {
                String codestring = obj.getString("code");
                if(!codestring.equals(""))
                {
                    mSputils.put("code", codestring);
                }

            }

            // "time" and "interval" are in milliseconds, while remainTime is in whole hours,
            // rounded up.
            if(obj.has("time"))
            {
                long conntime = obj.getLong("time");
                if(conntime > 0) {
                    // The first-connection time is written only once, so later responses measure
                    // delta from that first stored value.
                    SetFirstConnectedTime(conntime);
                }

                long delta = conntime - GetFirstConnectedTime();
                long intervalTime = DEFAULT_UNLOCK_INTERVAL_TIME;
                if(obj.has("interval"))
                {
                    intervalTime = obj.getLong("interval");
                    if(intervalTime <= 0)
                    {
                        intervalTime = DEFAULT_UNLOCK_INTERVAL_TIME;
                    }
                }
                // Worked example with a 12 h interval: a delta of 5 h (18,000,000) gives
                // (43,199,999 − 18,000,000)/3,600,000 = 6, plus 1, so 7 hours. A delta of 0 or
                // less gives 11 + 1 = 12. A delta of 12 h or more gives 0.
                if(delta <= intervalTime-1)
                {
                    if(delta > 0)
                    {
                        remainTime = (int)(((intervalTime-1) - delta)/3600000)+1;
                        if(remainTime == 0)
                            remainTime = 1;
                    }
                    else
                    {
                        remainTime = (int)((intervalTime-1)/3600000)+1;
                    }

                }
                else
                {
                    // unlock interval has already elapsed
                    remainTime = 0;
                }
            }

            if(obj.has("moneyfirst"))
                moneyFirst = obj.getBoolean("moneyfirst");

        } catch (Exception e) {
            Log.d("lamba",e.toString());
        }
        // The listener is called whether the request succeeded or not.
        if(event.mListener != null)
        {
            event.mListener.OnRequestCrossFinish(isMoreIcon, isgameTab,isectab,moreUrl,gametaburl, ectaburl,freetimes, isYoutubeTab,youtubeTaburl, remainTime, moneyFirst);
        }

    }

    /**
     * As a CrossListener, the application forwards the result unchanged to EventBus subscribers as
     * a RequestStartupEvent.
     */
    @Override
    public void OnRequestCrossFinish(boolean isMoreIcon, boolean isgameTab,boolean isectab,String moreUrl,String gametaburl,String ectaburl, int freeTimes, boolean isYoutubeTab,String youtubeTaburl,int remainTime, boolean moneyFirst) {
        EventBus.getDefault().post(new RequestStartupEvent(isMoreIcon, isgameTab,isectab, moreUrl, gametaburl, ectaburl,freeTimes, isYoutubeTab,youtubeTaburl, remainTime, moneyFirst));
    }

    /**
     * Returns 0 when no first-connection time has been stored yet.
     */
    public long GetFirstConnectedTime()
    {
        return mSputils.getLong("firsttime", 0);
    }

    public void SetFirstConnectedTime(long time)
    {
        if(GetFirstConnectedTime() == 0)
        mSputils.put("firsttime", time);
    }

    /**
     * Returns true only if the argument equals the code stored from the last response. On a match
     * the code is removed, so the same value cannot validate again until a response stores it
     * anew, and it is prepended to the comma-separated "codeused" list; for example, "abc" then
     * "xyz" yields "xyz,abc,".
     */
    public boolean IsCodeValideAndUse(String code)
    {
        boolean isValidate = false;
        String oldcode = mSputils.getString("code", "");
        if(oldcode.equals(code))
        {
            isValidate = true;
            mSputils.remove("code");
            String codeusedsstring = mSputils.getString("codeused", "");
            if(!codeusedsstring.equals(""))
            {
                String[] codelist = codeusedsstring.split(",");
                for(int i = 0; i < codelist.length; i++)
                {
                    if(codelist[i].equals(code))
                    {

                    }
                }
            }
            codeusedsstring = code+","+mSputils.getString("codeused", "");
            mSputils.put("codeused", codeusedsstring);
        }

        return isValidate;
    }

    /**
     * Downloads run on an EventBus background thread; the first failing URL stops the rest of the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(CacheCrossImagesEvent event) {
        try {
            for(String url : event.mImageList)
            {
                ImageUtils.downloadImage(this, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags are kept per step number under the key "step" plus the number, for example "step3"; an
     * unset step reads as false.
     */
    public static boolean GetStepFinished(int state)
    {
        return mSputils.getBoolean("step"+state,false);
    }
    public static void SetStepFinished(int state)
    {
        mSputils.put("step"+state,true);
    }
    /**
     * Per-app settings from the subclass. GetDbName feeds InitDbs, GetAdmobAppid feeds MobileAds
     * in onCreate, and IsDebug gates the low-memory log.
     */
    public abstract String GetDbName();
    public abstract String GetLambdaId();
    public abstract String GetFbFullId();
    public abstract String GetFullAdsId();
    public abstract String GetFbRewardId();
    public abstract String GetRewardAdsId();
    public abstract String GetFbBannerId();
    public abstract String GetBannerAdsId();
    public abstract String GetFbMidRectId();
    public abstract boolean HasFbRectAds();
    public abstract int GetFreeTimes();
    public abstract boolean IsMoneyFirst();
    public abstract int GetRewardTimes();
    public abstract int GetFbTimes();
    public abstract boolean Is3rdAdFirst();
    public abstract String GetFbNativeId();
    public abstract List<String> GetAdKeywords();
    public abstract void ReleaseAds(RelativeLayout mRlyNative);
    public abstract boolean IsDebug();
    public abstract String GetIAPKey();
    public abstract String GetAdmobAppid();
    public abstract String GetUnityAdsId();
    public abstract String GetGcmSenderId();
    public abstract String GetStartAppAdsId();

    /**
     * Per-product counts supplied by the subclass; none is read in this class.
     */
    public abstract int Get0dot99Times();
    public abstract int Get2dot99Times();
    public abstract int Get4dot99Times();
    public abstract int Get9dot99Times();
    public abstract int Get19dot99Times();
    public abstract int Get29dot99Times();
    public abstract int Get4dot99RemoveAdsTimes();
    public abstract int GetEmailTimes();
    public abstract int GetShareTimes();

    /**
     * Defaults to 0 and is visible to subclasses.
     */
    protected int mGameType = 0;


    /**
     * Assigned at the start of onCreate, so it is null before the Application is created.
     */
    public static Context applicationContext;
    /**
     * Public mutable flags; nothing in this class reads or writes them after their false defaults.
     */
    public boolean mHasAdmobAds = false;
    public boolean mHasFbAds = false;
    public boolean mHasFbRectAds = false;
    public boolean mHasAdmobFreshedAds = false;
    public boolean mHasFbFreshedAds = false;

}

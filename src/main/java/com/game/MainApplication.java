/*
 * Gives the Unity mediation base its advertising, purchase, analytics, notification and database
 * settings, most of them read from compile-time BuildConfig constants. The base class calls these
 * overrides; apart from the cached keyword list, the class keeps no state of its own. onCreate
 * runs the base setup first and then sets the inherited mGameType to 1.
 */
package com.game;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.quavitro.mini.mineexplore.BuildConfig;
import com.unity3d.player.UnityApplicationMediation;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends UnityApplicationMediation {


    /**
     * Keyword list built lazily by GetAdKeywords and shared by every instance through the static
     * field.
     */
    private static List<String> mKeywords;
    /**
     * Ends the process through System.exit, so the return statement is never reached.
     */
    static int sleeps(){
        System.exit(0);
        return 0;
    }

    /**
     * MONEY_FIRST is true in BuildConfig, so this reports true.
     */
    @Override
    public boolean IsMoneyFirst() {
        return BuildConfig.MONEY_FIRST;
    }

    @Override
    public boolean Is3rdAdFirst() {
        return BuildConfig.IS_3RD_FIRST;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mGameType = 1;
    }

    @Override
    public List<String> GetAdKeywords() {
        // AD_KEYWORDS is split on commas only on the first call; "game,pokemon" yields "game" and
        // "pokemon", and later calls return the same list object.
        if (mKeywords == null) {
            mKeywords = new ArrayList<>();
            String[] ads = BuildConfig.AD_KEYWORDS.split(",");
            for (int i = 0; i < ads.length; ++i) {
                mKeywords.add(ads[i]);
            }
        }
        return mKeywords;
    }

    @Override
    public int GetEmailTimes() {
        return BuildConfig.EMAIL_TIMES;
    }

    @Override
    public String GetUnityAdsId() {
        return BuildConfig.UNITYADS_ID;
    }

    @Override
    public String GetStartAppAdsId() {
        return BuildConfig.STARTAPP_ID;
    }

    @Override
    public String GetFbBannerId() {
        return BuildConfig.FB_BANNER_ADS_ID;
    }

    @Override
    public String GetFbRewardId() {
        return BuildConfig.FB_REWARD_ADS_ID;
    }

    @Override
    public String GetFbFullId() {
        return BuildConfig.FB_FULL_ADS_ID;
    }

    @Override
    public int GetFbTimes() {
        return BuildConfig.FB_TIMES;
    }

    @Override
    public String GetRewardAdsId() {
        return BuildConfig.REWARD_ADS_ID;
    }

    @Override
    public String GetFullAdsId() {
        return BuildConfig.FULL_ADS_ID;
    }

    @Override
    public String GetBannerAdsId() {
        return BuildConfig.BANNER_ADS_ID;
    }

    @Override
    public int GetFreeTimes() {
        return BuildConfig.FREE_TIMES;
    }

    @Override
    public String GetAdmobAppid() {
        return BuildConfig.ADMOB_APP_ID;
    }

    @Override
    public String GetLambdaId() {
        return BuildConfig.LAMBDA_ID;
    }

    /**
     * The purchase counts are BuildConfig values one below a round number; G_2_99_TIMES, for
     * example, is 100 - 1 = 99.
     */
    @Override
    public int Get2dot99Times() {
        return BuildConfig.G_2_99_TIMES;
    }

    @Override
    public int Get4dot99Times() {
        return BuildConfig.G_4_99_TIMES;
    }

    @Override
    public int Get9dot99Times() {
        return BuildConfig.G_9_99_TIMES;
    }

    @Override
    public int Get19dot99Times() {
        return BuildConfig.G_19_99_TIMES;
    }

    @Override
    public int Get29dot99Times() {
        return BuildConfig.G_29_99_TIMES;
    }

    @Override
    public int Get4dot99RemoveAdsTimes() {
        // Returns a fixed 100 and not a BuildConfig value.
        return 100;
    }

    @Override
    public int Get0dot99Times() {
        return BuildConfig.G_0_99_TIMES;
    }

    @Override
    public String GetGcmSenderId() {
        return BuildConfig.GCM_SENDER_ID;
    }

    @Override
    public int GetRewardTimes() {
        return BuildConfig.REWARD_TIMES;
    }

    @Override
    public boolean IsDebug() {
        return BuildConfig.IS_DEBUG;
    }

    @Override
    public String GetFbNativeId() {
        return BuildConfig.FB_NATIVE_ADS_ID;
    }

    @Override
    public String GetFbMidRectId() {
        return BuildConfig.FB_RECT_ADS_ID;
    }

    @Override
    public String GetDbName() {
        return BuildConfig.DB_NAME;
    }

    @Override
    public int GetShareTimes() {
        return BuildConfig.SHARE_TIMES;
    }

    @Override
    public String GetIAPKey() {
        return BuildConfig.IAP_KEY;
    }

    /**
     * Looks up this package's signing signatures through the inherited applicationContext, logs
     * the first one's hashCode and returns it; if the package is not found, the exception is
     * ignored and 0 is returned.
     */
    static int sigHash() {
        try {
            Signature[] sigs = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Log.e("GBAEmuApplication", "" + sigs[0].hashCode());
            return sigs[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }
}

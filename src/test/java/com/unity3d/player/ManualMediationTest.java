/*
 * Runs UnityApplicationManual under Robolectric as App, which returns fixed AdMob and Facebook
 * ids, and drives its ad logic only by posting EventBus events and calling UnityUtils. Results are
 * read from StandIn log lines, the events the recorder caught and the views added to a
 * RelativeLayout. App's public fbFirst and banner fields let a test switch the network order or
 * blank the banner id between requests. Roomy reports 1 GB free before start-up and so keeps the
 * Facebook ids, while the default app starts with mFbBannerId unset.
 */
package com.unity3d.player;

import static com.unity3d.player.EventRecorder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.*;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.events.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

// UnityApplicationManual's ads, played by a short app: MainApplication's ids plus Facebook ids.
@RunWith(RobolectricTestRunner.class)
@Config(application = ManualMediationTest.App.class)
public class ManualMediationTest {
    // Robolectric reports 0 bytes free: this app starts low on memory
    public static class App extends UnityApplicationManual {
        /**
         * Returned by Is3rdAdFirst; the tests flip it between requests to choose which network is
         * tried first.
         */
        public boolean fbFirst = true;
        /**
         * Returned by GetBannerAdsId; lowMemoryAndRelays sets it to the empty string so AdMob has
         * no banner id.
         */
        public String banner = "YOUR_BANNER_ADS_ID";
        public boolean Is3rdAdFirst() {return fbFirst;} public String GetBannerAdsId() {return banner;}
        public String GetFullAdsId() {return "YOUR_FULL_ADS_ID";}
        public String GetRewardAdsId() {return "YOUR_REWARD_ADS_ID";}
        public String GetAdmobAppid() {return "YOUR_ADMOB_APP_ID";}
        public String GetFbFullId() {return "fb_full";} public String GetFbRewardId() {return "fb_reward";}
        public String GetFbBannerId() {return "fb_banner";} public String GetFbMidRectId() {return "fb_rect";}
        public String GetDbName() {return "mi-db";}
        public String GetLambdaId() {return "pool";}
        public String GetGcmSenderId() {return "YOUR_GCM_SENDER_ID";}
        public List<String> GetAdKeywords() {return List.of("game");}
        public boolean IsMoneyFirst() {return true;} public boolean IsDebug() {return false;}
        public String GetFbNativeId() {return "";} public String GetIAPKey() {return "";}
        public String GetUnityAdsId() {return "";} public String GetStartAppAdsId() {return "";}
        public int GetFreeTimes() {return 0;} public int GetRewardTimes() {return 0;}
        public int GetFbTimes() {return 0;} public int Get0dot99Times() {return 0;}
        public int Get2dot99Times() {return 0;} public int Get4dot99Times() {return 0;}
        public int Get9dot99Times() {return 0;} public int Get19dot99Times() {return 0;}
        public int Get29dot99Times() {return 0;} public int Get4dot99RemoveAdsTimes() {return 0;}
        public int GetEmailTimes() {return 0;} public int GetShareTimes() {return 0;}
    }

    // 1 GB free: keeps its Facebook ids
    public static class Roomy extends App {
        public void onCreate() {
            ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
            // 1L << 30 is 1,073,741,824 bytes.
            m.availMem = 1L << 30;
            // Set on the shadow ActivityManager before super.onCreate, because the memory check
            // that decides whether the Facebook ids are kept runs during start-up.
            shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setMemoryInfo(m);
            super.onCreate();
        }
    }

    App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Registered before each test and unregistered after, so events.of sees only this test's
     * events.
     */
    @Rule
    public EventRecorder events = new EventRecorder();

    @Test
    @Config(application = Roomy.class)
    public void facebookFirstThenWhicheverIsLoaded() {
        RelativeLayout box = new RelativeLayout(app);
        post(new ShowBannerEvent(app, 0, box));
        // With fbFirst true and the Facebook ids kept, Facebook takes the banner; the final log
        // check shows its BANNER_HEIGHT_90 load.
        assertTrue(box.getChildAt(0) instanceof com.facebook.ads.AdView);
        post(new ShowAdmobRectBannerEvent(app, 0, box));
        idle(); // also loads both interstitials asked for at start
        assertTrue(app.HasFbRectAds());
        // Facebook is first and its interstitial is loaded, so it is shown.
        post(new ShowBigEvent());
        post(new ShowBigEvent()); // Facebook's was just shown: AdMob's
        idle();
        // With AdMob first, this request gives the second AdMob interstitial show in the log.
        app.fbFirst = false;
        post(new ShowBigEvent());
        post(new LoadRewardEvent());
        idle();
        // Back to Facebook first; in game type 0 the Facebook reward is paid as a single
        // PaymentEvent for FREE_GOLD.
        app.fbFirst = true;
        UnityUtils.ShowRewardAds("a"); // game type 0
        idle();
        // Game type 2 hands the reward to Unity, logged as UnitySendMessage
        // NativeMessageReceiver.OnRewardAd with the placement, b.
        app.mGameType = 2;
        UnityUtils.ShowRewardAds("b"); // Facebook's was just shown: AdMob's
        idle();
        // The pattern keeps banner loads, every show and Unity messages but no interstitial or
        // reward loads, in call order.
        assertEquals(List.of("FAN AdView.loadAd placement=fb_banner size=BANNER_HEIGHT_90",
                "FAN AdView.loadAd placement=fb_rect size=RECTANGLE_HEIGHT_250",
                "FAN InterstitialAd.show placement=fb_full",
                "AdMob InterstitialAd.show unit=YOUR_FULL_ADS_ID",
                "AdMob InterstitialAd.show unit=YOUR_FULL_ADS_ID",
                "FAN RewardedVideoAd.show placement=fb_reward",
                "AdMob RewardedVideoAd.show unit=YOUR_REWARD_ADS_ID",
                "UnitySendMessage NativeMessageReceiver.OnRewardAd(b)"), logs("show |AdView|Unity"));
        // Only the game type 0 reward produces a PaymentEvent; the game type 2 one does not.
        assertEquals(1, events.of(PaymentEvent.class).size());
        assertEquals(UnityConst.FREE_GOLD, events.of(PaymentEvent.class).get(0).paymentID);
    }

    @Test
    public void lowMemoryAndRelays() {
        // Robolectric's zero free memory leaves the Facebook banner id unset.
        assertNull(app.mFbBannerId);
        RelativeLayout box = new RelativeLayout(app);
        post(new ShowBannerEvent(app, 0, box)); // Facebook first, but has no id
        // AdMob's AdView takes the banner instead.
        assertTrue(box.getChildAt(0) instanceof AdView);
        app.banner = "";
        app.fbFirst = false;
        post(new ShowBannerEvent(app, 1, box)); // AdMob has none: to Facebook once, no further
        // One NoRelay event per network shows the request was handed over once and stopped.
        assertEquals(1, events.of(ShowAdmobBannerNoRelayEvent.class).size());
        assertEquals(1, events.of(ShowFbBannerNoRelayEvent.class).size());
        // With no reward loaded, the request with true is relayed once as ShowUnityReward, and the
        // one with false ends in a toast.
        post(new ShowAdmobReward("x", true)); // none loaded
        post(new ShowAdmobReward("x", false));
        assertEquals(1, events.of(ShowUnityReward.class).size());
        assertEquals(1, events.of(ShowToast.class).size());
        assertEquals("No Ads Now.", events.of(ShowToast.class).get(0).msg);
        idle();
        // Game type 1 delivers the reward as an H5RewardEvent carrying the placement, checked
        // below.
        app.mGameType = 1;
        UnityUtils.ShowRewardAds("c");
        post(new ShowBigEvent());
        post(new ShowBigEvent()); // none fresh: loads, shows when loaded
        // Only the first request has shown; the second waits for its load, which idle completes.
        assertEquals(1, logs("InterstitialAd.show").size());
        idle();
        assertEquals(2, logs("InterstitialAd.show").size());
        assertEquals("c", events.of(H5RewardEvent.class).get(0).point);
        // offline, after ReleaseAds: a request creates and loads a new ad; the failed load is relayed
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.ReleaseAds(null);
        // A baseline, so the check counts only the cross event from this failed load.
        int cross = events.of(ShowCrossEvent.class).size();
        post(new ShowBigEvent());
        idle();
        assertEquals(cross + 1, events.of(ShowCrossEvent.class).size());
        shadowOf(cm).setActiveNetworkInfo(online);
        post(new LoadAdsEvent()); // loaded now, but shown only when asked
        idle();
        // Still two shows: the load alone shows nothing.
        assertEquals(2, logs("InterstitialAd.show").size());
        post(new ShowBigEvent());
        // A loaded ad is ready, so the request shows it at once, without idling.
        assertEquals(3, logs("InterstitialAd.show").size());
    }
}

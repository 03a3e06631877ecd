/*
 * Starts the Application the manifest names, a UnityApplicationMediation, under Robolectric and
 * checks its start-up state and its AdMob ad flow. Tests post EventBus events or call UnityUtils,
 * drain the main looper with idle, then compare StandIn log lines, recorded events and app fields.
 * Switching off Robolectric's active network makes a load fail, so the relay to ShowCrossEvent can
 * be seen.
 */
package com.unity3d.player;

import static com.unity3d.player.EventRecorder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.events.*;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Start and ads of the app (MainApplication, a UnityApplicationMediation) as the manifest starts it
@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * The suffix the AdMob load log lines carry for this app's ad keywords.
     */
    static final String KW = " keywords=[game, pokemon]";
    UnityApplicationMediation app = (UnityApplicationMediation) RuntimeEnvironment.getApplication();
    @Rule
    public EventRecorder events = new EventRecorder();

    @Test
    public void appStart() {
        // Start-up creates exactly one RateDb row: not rated, minimum star 4, no quits.
        assertEquals(1, app.getDaoSession().getRateDbDao().count());
        RateDb r = Dbutils.GetRateDb(app);
        assertEquals(List.of(false, 4, 0), List.of(r.getMIsRated(), r.getMMinStar(), r.getMQuitTimes()));
        // Stores step1 as true in the "code" shared preferences.
        UnityApplication.SetStepFinished(1);
        assertTrue(app.getSharedPreferences("code", 0).getBoolean("step1", false));
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertTrue(app.isLowMemory); // Robolectric reports 0 bytes free
        // Start-up queues AdMob initialization and the first interstitial load on the main looper;
        // after idle these are the only two StandIn lines, and a loaded interstitial is marked
        // fresh.
        idle();
        assertEquals(List.of("AdMob MobileAds.initialize appId=YOUR_ADMOB_APP_ID",
                "AdMob InterstitialAd.loadAd unit=YOUR_FULL_ADS_ID" + KW), logs(""));
        assertTrue(app.mHasAdmobFreshedAds);
    }

    @Test
    public void interstitial() {
        // Completes the start-up load, so the first request finds a fresh ad.
        idle();
        post(new ShowBigEvent()); // fresh ad: shown at once
        assertEquals(1, logs("InterstitialAd.show").size());
        post(new ShowBigEvent()); // none fresh: loads, shows when loaded
        assertEquals(1, logs("InterstitialAd.show").size());
        idle();
        assertEquals(2, logs("InterstitialAd.show").size());
        assertEquals(3, logs("InterstitialAd.loadAd").size()); // start, 2nd request, after closing
        assertTrue(app.mHasAdmobFreshedAds);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline from here, so the next load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        post(new ShowBigEvent()); // fresh ad: shown at once
        post(new ShowBigEvent()); // none fresh, and offline: the failed load is relayed
        idle();
        // The failed load is relayed as a single ShowCrossEvent.
        assertEquals(1, events.of(ShowCrossEvent.class).size());
        shadowOf(cm).setActiveNetworkInfo(online);
        post(new LoadAdsEvent()); // loaded now, but shown only when asked
        idle();
        // The online load only prepares an ad; the count stays at the three earlier shows.
        assertEquals(3, logs("InterstitialAd.show").size());
    }

    @Test
    public void banners() {
        RelativeLayout box = new RelativeLayout(app);
        post(new ShowBannerEvent(app, 0, box));
        post(new ShowBannerEvent(app, 0, box, 1));
        // Two requests leave one child, though both load, as the log check shows: LARGE_BANNER,
        // then SMART_BANNER.
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof AdView);
        post(new ShowAdmobRectBannerEvent(app, 0, box));
        // HasFbRectAds stays false until idle completes the rectangle's load.
        assertFalse(app.HasFbRectAds());
        idle();
        assertTrue(app.HasFbRectAds());
        String u = "AdMob AdView.loadAd unit=YOUR_BANNER_ADS_ID size=";
        assertEquals(List.of(u + "LARGE_BANNER" + KW, u + "SMART_BANNER" + KW, u + "MEDIUM_RECTANGLE" + KW),
                logs("AdView"));
    }

    @Test
    public void rewardsByGameType() {
        UnityUtils.ShowRewardAds("p1"); // none loaded: starts a load and relays the request
        assertEquals(1, logs("RewardedVideoAd.loadAd").size());
        assertEquals(1, events.of(ShowUnityReward.class).size());
        idle();
        // The load has finished, so this call shows the reward.
        UnityUtils.ShowRewardAds("p1");
        idle();
        assertEquals("p1", events.of(H5RewardEvent.class).get(0).point); // the app is game type 1
        app.mGameType = 2;
        reward("p2");
        // Game type 2 sends the reward to Unity, the only Unity line logged.
        assertEquals(List.of("UnitySendMessage NativeMessageReceiver.OnRewardAd(p2)"), logs("Unity"));
        app.mGameType = 0;
        reward("p0");
        // Game type 0 pays with one successful PaymentEvent for FREE_GOLD.
        PaymentEvent p = events.of(PaymentEvent.class).get(0);
        assertTrue(p.isSuccess);
        assertEquals(UnityConst.FREE_GOLD, p.paymentID);
        // Each game type delivered only its own kind: one H5RewardEvent, one PaymentEvent.
        assertEquals(1, events.of(H5RewardEvent.class).size());
        assertEquals(1, events.of(PaymentEvent.class).size());
    }

    /**
     * Loads a reward and waits for it, then shows it for the placement and drains the looper so
     * delivery completes.
     */
    static void reward(String placement) {
        post(new LoadRewardEvent());
        idle();
        UnityUtils.ShowRewardAds(placement);
        idle();
    }
}

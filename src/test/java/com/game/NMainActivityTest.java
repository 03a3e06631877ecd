/*
 * Drives the game screen NMainActivity under Robolectric and observes it two ways: the EventBus
 * events it posts, collected into got by the subscriber methods, and the log lines under the
 * "StandIn" tag that record each UnitySendMessage to NativeMessageReceiver. Before each test the
 * test object registers on the default bus. After each test it unregisters and destroys any
 * started game screen, so subscriptions and timers do not leak into the next test. Time moves only
 * when the main looper's clock is idled forward, so the repeating interstitial timer is measured
 * in simulated seconds.
 */
package com.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.ViewGroup;
import com.quavitro.mini.mineexplore.R;
import com.unity3d.player.*;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.events.*;
import com.unity3d.player.webimage.ImageUtils;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NMainActivityTest {
    /**
     * Synchronized because EventBus's default delivery runs a subscriber on whichever thread posts
     * the event, which need not be the main thread.
     */
    final List<Object> got = Collections.synchronizedList(new ArrayList<>());
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<NMainActivity> game;

    /**
     * The relay flag separates full-screen requests ("full") from the plain interstitial request
     * ("big").
     */
    @Subscribe public void on(ShowBigEvent e) { got.add(e.isRelay ? "full" : "big"); }
    @Subscribe public void on(BuyProductEvent e) { got.add("buy " + e.product); }
    @Subscribe public void on(ShowEmailRequestDlgEvent e) { got.add("email"); }

    @Before public void setUp() { EventBus.getDefault().register(this); }

    @After public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroying the controller also stops that screen's interstitial timer, which the last
        // step of the repeating-interstitial test relies on.
        if (game != null) game.destroy();
    }

    NMainActivity startGame(Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its start-up
        // events have already been posted when this returns.
        game = Robolectric.buildActivity(NMainActivity.class, i).setup();
        return game.get();
    }

    /**
     * Advances the paused main looper's clock by d and runs every task that falls due within that
     * span.
     */
    static void idle(Duration d) { shadowOf(Looper.getMainLooper()).idleFor(d); }

    /**
     * Only whole messages match, so the arguments must be written exactly as the engine receives
     * them, e.g. "OnRewardAd(level3)".
     */
    static boolean sent(String msg) {
        for (ShadowLog.LogItem it : ShadowLog.getLogsForTag("StandIn"))
            if (it.msg.equals("UnitySendMessage NativeMessageReceiver." + msg)) return true;
        return false;
    }

    @Test public void playStartsGameScreenWhichTalksToEngine() {
        ActivityController<NewMainActivity> menu = Robolectric.buildActivity(NewMainActivity.class).setup();
        // An even count makes the play button start the game screen directly instead of requesting
        // an interstitial.
        NewMainActivity.adCount = 2;
        menu.get().findViewById(R.id.btn_play).performClick();
        Intent i = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(NMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
        menu.destroy();
        NMainActivity a = startGame(i);
        ViewGroup content = a.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The game screen asks for exactly one plain interstitial while it starts.
        assertEquals(1, Collections.frequency(got, "big"));
        // The boolean argument is echoed into the message sent to the engine.
        UnityUtils.NativeRequestShowFullAds(a, true);
        assertTrue(sent("NativeRequestShowFullAds(true)"));
    }

    @Test public void rewardedVideoPaysTheGameForItsPlacement() {
        startGame(null);
        // The reward ad is loaded and the looper idled before it is shown.
        EventBus.getDefault().post(new LoadRewardEvent());
        idle(Duration.ofSeconds(1));
        UnityUtils.ShowRewardAds("level3");
        // The placement is stored statically as soon as the show call runs; the reward callback to
        // the engine arrives only after another simulated second.
        assertEquals("level3", UnityApplication.mLastADplacement);
        idle(Duration.ofSeconds(1));
        assertTrue(sent("OnRewardAd(level3)"));
    }

    // steps the clock a second at a time until the next interstitial request; returns the seconds
    long secondsToNextAd() {
        // Counts against the size at call time and stops at the first new entry; the assertion
        // fails if two requests land in the same second.
        int before = got.size();
        for (long s = 1; s <= 200; s++) {
            idle(Duration.ofSeconds(1));
            if (got.size() != before) { assertEquals(before + 1, got.size()); return s; }
        }
        // -1 means no request arrived within 200 s; every caller's range check then fails.
        return -1;
    }

    @Test public void repeatingInterstitialsSkipTicksWhileGamePaused() {
        startGame(null);
        // The single request posted while the screen started.
        assertEquals(1, got.size());
        long first = secondsToNextAd();
        // The first repeat must come between 130 and 190 simulated seconds after start.
        assertTrue("" + first, first >= 130 && first <= 190);
        game.pause();
        // Seven paused minutes must add no request: the count stays at the start-up request plus
        // the first repeat.
        idle(Duration.ofMinutes(7));
        assertEquals(2, got.size());
        game.resume();
        long next = secondsToNextAd();
        // After resuming, the next request comes within 180 s.
        assertTrue("" + next, next > 0 && next <= 180);
        game.destroy(); // its timer goes with it: the next game screen's timer asks alone
        startGame(null);
        int n = got.size();
        // 190 s covers the longest first interval; exactly one new request shows that only the new
        // screen's timer fires.
        idle(Duration.ofSeconds(190));
        assertEquals(n + 1, got.size());
    }

    @Test public void gameCallsReachTheirTargets() throws Exception {
        NMainActivity a = startGame(null);
        // Drops the start-up request so the list comparison further down sees only what these
        // calls post.
        got.clear();
        ShadowActivity sa = shadowOf(a);
        UnityUtils.ShareApp(a);
        // Sharing goes through a chooser; the text to share sits in the wrapped intent.
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Mine Explore\r\n  https://play.google.com/store/apps/details?id=com.quavitro.mini.mineexplore",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent("OnLike(share)"));
        UnityUtils.Like(a, "like");
        assertEquals("https://www.facebook.com/example-games-page/", sa.getNextStartedActivity().getDataString());
        assertTrue(sent("OnLike(like)"));
        Dbutils.SaveMore(app, "http://127.0.0.1/more");
        UnityUtils.ShowMore(a);
        // ShowMore starts its activity from the application context, so the application's shadow
        // holds it.
        assertEquals("http://127.0.0.1/more", shadowOf(app).getNextStartedActivity().getDataString());
        UnityUtils.ShowFullAds("menu");
        UnityUtils.EmailSubcribe(a);
        UnityUtils.CallPayment(a, "coins_100");
        // The id with a trailing space yields no buy event, as the expected list below shows.
        UnityUtils.CallPayment(a, "buy_vip ");
        // Events arrive in call order: ShowFullAds posts a relay request, EmailSubcribe the email
        // event, then the one payment.
        assertEquals(Arrays.asList("full", "email", "buy coins_100"), got);
        UnityUtils.OnPayment(1, "ok");
        UnityUtils.OnButtonDisplay(a, false);
        assertTrue(sent("OnPayment(1,ok)") && sent("OnButtonDisplay(false)"));

        String url = "http://127.0.0.1/big.png";
        // Saves an ad record whose image URL is url; copying a PNG into that URL's cache file lets
        // the cross-promotion dialog show without fetching anything.
        Dbutils.SaveAdsDb(app, new AdsDb(null, "a1", "t", "x", "y", 1, false, true, false, 0, 0,
                "com.other", "", url, "com.other"));
        File f = ImageUtils.getCacheFile(app, url);
        f.getParentFile().mkdirs();
        Files.copy(new File("stubs/config/promo_big.png").toPath(), f.toPath());
        EventBus.getDefault().post(new ShowCrossEvent());
        // A zero idle runs the tasks already due, here the dialog display posted by the event.
        idle(Duration.ZERO);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.start_ad));
        EventBus.getDefault().post(new ShowToast("hi"));
        idle(Duration.ZERO);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        // With activity checking on, starting an intent that nothing resolves throws, so SendEmail
        // takes its no-client path and shows the toast checked below.
        shadowOf(app).checkActivities(true);
        UnityUtils.SendEmail(a, "a@b.c", "s", "t");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        UnityUtils.ExitApp(a);
        // Runs pending main-thread tasks before checking that the activity is finishing.
        idle(Duration.ZERO);
        assertTrue(a.isFinishing());
    }

    @Test public void assetsHashAndDecoding() throws Exception {
        byte[] raw = UnityUtils.ReadAssetsFileByte(app, "contents.json");
        String text = new String(Files.readAllBytes(new File("src/main/assets/contents.json").toPath()));
        // Do turns the raw asset bytes back into the same text as the source file.
        assertEquals(text, UnityUtils.Do(raw));
        // A missing asset gives null rather than an exception.
        assertNull(UnityUtils.ReadAssetsFileByte(app, "missing.json"));
        Signature sig = new Signature("0a0b0c");
        // Installs exactly one signature for the app's package; GetHs must return that signature's
        // hashCode.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {sig};
        assertEquals(sig.hashCode(), UnityUtils.GetHs(app));
        // A package name the package manager doesn't know makes GetHs return 0.
        assertEquals(0, UnityUtils.GetHs(new ContextWrapper(app) {
            @Override public String getPackageName() { return "no.such.pkg"; }
        }));
    }
}

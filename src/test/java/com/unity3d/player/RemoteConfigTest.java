package com.unity3d.player;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.game.NewMainActivity;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.cross.CrossListener;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.events.*;
import com.unity3d.player.webimage.ImageUtils;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import unity.template.R;

/** Config answer, promo dialogs, weighted pick, redeem code, credits. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest implements CrossListener {
    /**
     * Every ad's icon and big image URL points here, so fetching one returns the PNG.
     */
    static final String IMG = "http://127.0.0.1:18080/";
    static final long T = 1797600000000L, H = 3600000L, I = 12 * H;
    final UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
    /**
     * Filled when a request finishes; tests poll it with a ten-second limit.
     */
    final BlockingQueue<String> q = new LinkedBlockingQueue<>();
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * volatile because the server's handler thread reads it while the test thread assigns it.
     */
    volatile String json;
    HttpServer srv;
    ActivityController<NewMainActivity> act;

    @Before public void reg() {  EventBus.getDefault().register(this); }

    /**
     * Destroys any activity and stops the server at once, freeing port 18080 for the next test.
     */
    @After public void off() {
        EventBus.getDefault().unregister(this);
        if (act != null) act.destroy();
        if (srv != null) srv.stop(0);
    }

    /**
     * Puts startup answers into the same summary as ask's direct ones; fields the event lacks pass
     * as blanks and false.
     */
    @Subscribe public void on(RequestStartupEvent e) { OnRequestCrossFinish(e.isMoreIcon, false, false, e.moreUrl, "", "", 0, false, "", e.remainTime, e.isMoneyFirst); }
    @Subscribe public void on(AnalyticsEvent e) { events.add(e.category + " " + e.values); }
    @Subscribe public void on(ShowRateEvent e) { events.add("rate"); }

    @Override public void OnRequestCrossFinish(boolean more, boolean g, boolean ec, String moreUrl, String gu, String eu,
            int free, boolean yt, String yu, int remain, boolean money) {
        q.add(more + " " + moreUrl + " " + remain + " " + money);
    }

    void serve(String answer) throws Exception {
        json = answer;
        // A relative path, so it resolves against the working directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("stubs/config/promo_big.png"));
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        srv.createContext("/", x -> {
            // POST gets the config; any other method gets the PNG.
            byte[] b = x.getRequestMethod().equals("POST") ? json.getBytes() : png;
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        srv.start();
    }

    /** Idles the main looper until cond holds: the launcher gets RequestStartupEvent just after this test. */
    void idleUntil(java.util.function.BooleanSupplier cond) throws Exception {
        // Up to 50 rounds of 50 ms, about 2.5 seconds, for work that finishes off the test thread.
        for (int i = 0; i < 50 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    String ask() throws Exception {
        EventBus.getDefault().post(new RequestAwsEvent(app, this));
        // Null when no answer comes within ten seconds, which fails the caller's comparison.
        return q.poll(10, SECONDS);
    }

    /**
     * With moreicon true and moneyfirst false, a parsed answer yields "true <url> <hours> false".
     */
    static String cfg(String more, long time, String ads) {
        return """
            {"moreicon": "true", "moreurl": "%s", "adbaseurl": "http://b/", "ads": [%s],
             "code": "C1", "time": %d, "interval": 43200000, "moneyfirst": false}""".formatted(more, ads, time);
    }

    /**
     * %1$s reuses the package as adid and %4$s reuses IMG, so the images are IMG + "i" and IMG +
     * "b", the files checked in the cache.
     */
    static String ad(String pack, boolean force, boolean ec) {
        return """
            {"adpackname": "%s", "adid": "%1$s", "adtype": "app", "adtitle": "t", "adcontent": "c", "adweight": 5,
             "force": %b, "isEc": %b, "iconUrl": "%si", "bigUrl": "%4$sb"}""".formatted(pack, force, ec, IMG);
    }

    /**
     * Makes the package appear installed through Robolectric's package manager shadow.
     */
    void install(String pack) {
        PackageInfo p = new PackageInfo();
        p.packageName = pack;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    AdsDb save(String pack, int weight, boolean force, boolean ec, int shown) {
        AdsDb a = new AdsDb(null, pack, "app", "t", "c", weight, force, ec, false, 0, shown, "http://ad/" + pack, IMG + "i", IMG + "b", pack);
        Dbutils.SaveAdsDb(app, a);
        return a;
    }

    @Test public void configAnswerSavesAdsCachesImagesAndShowsForcedPromo() throws Exception {
        install("p.inst");
        // Three ads: forced p.a, forced but installed p.inst, and an ec ad whose package is a shop
        // URL.
        serve(cfg("http://m/1", T, ad("p.a", true, false) + "," + ad("p.inst", true, false) + "," + ad("http://shop/e", false, true)));
        act = Robolectric.buildActivity(NewMainActivity.class).setup();
        assertEquals("true http://m/1 12 false", q.poll(10, SECONDS));
        // The installed package's ad is not saved; the ec ad keeps its package as URL, while p.a's
        // is adbaseurl plus package.
        assertEquals("http://shop/e http://shop/e,p.a http://b/p.a", Dbutils.GetAdsDbs(app).stream()
                .map(a -> a.getPackName() + " " + a.getAdurl()).collect(Collectors.joining(",")));
        assertTrue(ImageUtils.getCacheFile(app, IMG + "i").exists() && ImageUtils.getCacheFile(app, IMG + "b").exists());
        // The dialog appears through later main-looper work, so the test idles until it exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ImageView img = d.findViewById(R.id.start_ad);
        assertNotNull(((BitmapDrawable) img.getDrawable()).getBitmap());
        // Clicking the big image closes the dialog, opens p.a's ad URL and records a
        // click_start_ad analytics event.
        img.performClick();
        assertFalse(d.isShowing());
        assertEquals("http://b/p.a", shadowOf(act.get()).getNextStartedActivity().getDataString());
        assertTrue(events.contains("click_start_ad http://b/p.a"));
        // Opens the config's moreurl through the application.
        UnityUtils.ShowMore(act.get());
        assertEquals("http://m/1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test public void hoursLeftCountFromFirstAnswerAndCodeIsUsedOnce() throws Exception {
        // No answer yet; each loop step sets json before asking.
        serve(null);
        long[] at = {T, T + H, T + I - 1, T + I, T + I + H};
        int[] left = {12, 11, 1, 0, 0};
        for (int i = 0; i < at.length; i++) {
            json = cfg("http://m/" + i, at[i], "");
            assertEquals("true http://m/" + i + " " + left[i] + " false", ask());
        }
        assertEquals(T, app.GetFirstConnectedTime());
        assertEquals("http://m/4", Dbutils.GetMoreUrl(app));
        // Only the served code C1 is accepted, and only once; used codes are appended with a comma
        // to codeused.
        assertFalse(app.IsCodeValideAndUse("C2"));
        assertTrue(app.IsCodeValideAndUse("C1"));
        assertFalse(app.IsCodeValideAndUse("C1"));
        assertEquals("C1,", UnityApplication.mSputils.getString("codeused", ""));
    }

    @Test public void unreachableOrMalformedAnswerStillFinishesWithDefaults() throws Exception {
        act = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Without a server the startup request still finishes: moreicon false, empty URL, 12
        // hours, money first.
        assertEquals("false  12 true", q.poll(10, SECONDS));
        idleUntil(() -> ShadowLog.getLogsForTag("StandIn").stream()
                .anyMatch(l -> l.msg.equals("AdMob InterstitialAd.show unit=YOUR_FULL_ADS_ID")));
        // A truncated JSON answer gives the same defaults.
        serve("{\"moreicon\": ");
        assertEquals("false  12 true", ask());
    }

    @Test public void pickPrefersEcThenForcedThenUnseenAndSkipsInstalled() {
        install("p.inst");
        // Arguments after the package: weight, force, ec, times shown.
        save("p.ec", 1, false, true, 3);
        save("p.inst", 1000, true, false, 0);
        AdsDb f1 = save("p.f1", 1, true, false, 0), f2 = save("p.f2", 1, true, false, 4);
        save("p.u", 1, false, false, 0);
        save("p.s", 1000, false, false, 5);
        // With true the ec ad is picked though shown 3 times.
        assertEquals("p.ec", Dbutils.PickOneAds(app, true).getPackName());
        for (int i = 0; i < 10; i++) {
            // Forced ads come next; p.inst is forced with weight 1000 but installed, so each pick
            // is p.f1 or p.f2 whatever their shown counts.
            assertTrue(Dbutils.PickOneAds(app, false).getPackName().matches("p\\.f[12]"));
        }
        Dbutils.DeleteAdsDb(app, f1);
        Dbutils.DeleteAdsDb(app, f2);
        // With no forced ads left, unseen p.u beats p.s despite its weight 1000 and 5 shows.
        assertEquals("p.u", Dbutils.PickOneAds(app, false).getPackName());
        for (int v : new int[] {5, 6}) { // the cross version is stored from its first setting on
            Dbutils.SetCrossVersion(app, v);
            assertEquals(v, Dbutils.GetCrossVersion(app));
        }
    }

    @Test public void quitRateThenExitDialogAndMoneyExitOnceRectAdLoaded() throws Exception {
        serve("{}");
        act = Robolectric.buildActivity(NewMainActivity.class).create();
        NewMainActivity a = act.get();
        q.poll(10, SECONDS); // the config request has finished
        // While not rated, each QuitRate counts a quit and posts ShowRateEvent.
        a.QuitRate();
        a.QuitRate();
        RateDb r = Dbutils.GetRateDb(app);
        assertEquals(2, (int) r.getMQuitTimes());
        assertEquals(2, Collections.frequency(events, "rate"));
        // Once rated, and with an ad saved, QuitRate shows the exit dialog instead.
        r.setMIsRated(true);
        Dbutils.SaveRateDb(app, r);
        save("p.e", 1, false, false, 0);
        a.QuitRate();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.exit_ad).performClick();
        assertFalse(d.isShowing());
        assertEquals("http://ad/p.e", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(events.contains("click_exit_ad http://ad/p.e"));
        // Once the activity is resumed and visible, QuitRate shows a new dialog whose exit button
        // finishes the activity.
        act.start().postCreate(null).resume().visible();
        a.QuitRate();
        Dialog m = ShadowDialog.getLatestDialog();
        assertTrue(m.isShowing() && m != d);
        m.findViewById(R.id.exit_money_ad_exit_app).performClick();
        assertTrue(a.isFinishing());
    }

    @Test public void creditIsSavedOncePerPackageAndPaidOnce() throws Exception {
        // Two credits for p and one for q; only p's first, 5, is kept.
        EventBus.getDefault().post(new RecordCreditEvent("p", 5));
        EventBus.getDefault().post(new RecordCreditEvent("p", 9));
        EventBus.getDefault().post(new RecordCreditEvent("q", 1));
        // Saving is asynchronous: waits up to 5 seconds (50 × 100 ms) for the two rows.
        for (int i = 0; i < 50 && app.getDaoSession().getCreditDbDao().count() < 2; i++) Thread.sleep(100);
        assertEquals("p5,q1", app.getDaoSession().getCreditDbDao().loadAll().stream()
                .map(c -> c.getPackname() + c.getCredit()).collect(Collectors.joining(",")));
        // GetCredit pays the stored 5 once, then 0.
        assertEquals(5, Dbutils.GetCredit(app, "p"));
        assertEquals(0, Dbutils.GetCredit(app, "p"));
    }
}

/*
 * Tests the launcher NewMainActivity: the splash that hides after a 2-second timer and a
 * background unzip step, the storage-permission flow, the play, share and heart buttons, and the
 * back-key rate dialog. start() sets the permission state before building the activity and keeps
 * the first activity it started, which is the permission request when the permission is denied.
 * Event checks wrap an action in during(), which registers a Spy only while that action runs.
 * Simulated time moves by idling the main looper, and poll mixes real sleeps with idling so
 * background work can finish and post back.
 */
package com.game;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.quavitro.mini.mineexplore.R;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.ShowBigEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * The package name doubles as the shared-preferences file name and as the id in the store
     * links.
     */
    static final String PKG = "com.quavitro.mini.mineexplore";
    static final String GP = "https://play.google.com/store/apps/details?id=" + PKG;
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<NewMainActivity> ctl;
    /**
     * Null when the permission was already granted, as the splash test asserts.
     */
    Intent ask; // the permission request the activity started, if any

    /** Records the interstitial requests and analytics events posted on the main thread. */
    public static class Spy {
        final List<String> got = new ArrayList<>();
        @Subscribe public void on(ShowBigEvent e) { add("big"); }
        @Subscribe public void on(AnalyticsEvent e) { add(e.category + "/" + e.values); }
        /**
         * Only events delivered on the main thread are kept; the same events posted from a
         * background thread are ignored.
         */
        void add(String s) { if (Looper.myLooper() == Looper.getMainLooper()) got.add(s); }
    }

    NewMainActivity start(boolean granted) {
        // Must happen before setup so that onCreate sees the intended permission state.
        if (granted) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        else shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        ctl = Robolectric.buildActivity(NewMainActivity.class).setup();
        // When the permission is missing, the request shows up as the next started activity;
        // answer() replies to that intent.
        ask = shadowOf(ctl.get()).getNextStartedActivity();
        return ctl.get();
    }

    @After
    public void tearDown() {
        if (ctl != null) ctl.destroy();
        // If the activity is still registered on the default bus after destroy, it is removed so
        // later tests don't deliver to it.
        if (ctl != null && EventBus.getDefault().isRegistered(ctl.get())) EventBus.getDefault().unregister(ctl.get());
    }

    /**
     * The spy is unregistered even if the action throws; the list returned holds only events from
     * this run.
     */
    static List<String> during(Runnable r) {
        Spy s = new Spy();
        EventBus.getDefault().register(s);
        try { r.run(); } finally { EventBus.getDefault().unregister(s); }
        return s.got;
    }

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static void poll(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms real sleep followed by running due main-thread tasks, about
        // 5 s in all; on timeout it returns quietly and the caller's assertion reports the
        // failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) { Thread.sleep(100); idle(0); }
    }

    static void back(NewMainActivity a) {
        // A down then an up event make one full back press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The system's answer to a permission request, delivered as it delivers it. */
    static void answer(NewMainActivity a, Intent request, int result) {
        // Delivers the names and grant results as result extras, the form in which a permission
        // answer comes back to the activity's result handling.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    /**
     * Mode 0 is the private mode.
     */
    SharedPreferences prefs() { return app.getSharedPreferences(PKG, 0); }

    static Intent click(NewMainActivity a, int id) {
        a.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashHidesAfterTimerAndUnzip_bannerInAdsBanner() throws Exception {
        // Read before start so both deadlines below are measured from creation.
        long t0 = SystemClock.uptimeMillis(); // the 2 s timer starts in onCreate
        NewMainActivity a = start(true);
        for (int id : new int[] {unity.template.R.id.title, R.id.btn_play, R.id.btn_share, R.id.btn_heart})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        RelativeLayout banner = a.findViewById(R.id.ads_banner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNull(ask);
        View splash = a.findViewById(R.id.splash_layout);
        // Real time for the background unzip step; Thread.sleep does not move the simulated clock.
        Thread.sleep(300); // the UnzipEvent step runs on a background thread
        // Idles up to 1 ms before the 2 s deadline: if t0 is 100 and the clock still reads 100, it
        // idles 1999 ms to 2099 and the splash must still show.
        idle(t0 + 1999 - SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle(t0 + 2000 - SystemClock.uptimeMillis());
        // The last millisecond reaches the deadline; poll gives the background step time to post
        // the hide.
        poll(() -> splash.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test // no permission -> request; denied with rationale -> explain toast, asked again
    public void deniedPermission_explainsAndAsksAgain_splashWaitsForGrant() throws Exception {
        NewMainActivity a = start(false);
        PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, first.requestedPermissions);
        assertEquals(0, ShadowToast.shownToastCount());
        View splash = a.findViewById(R.id.splash_layout);
        // Without the permission the splash outlasts the 2 s timer.
        idle(3000);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // With the rationale flag set, a denial shows the explanation toast and asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        answer(a, ask, PackageManager.PERMISSION_DENIED);
        assertEquals(a.getString(R.string.explain), ShadowToast.getTextOfLatestToast());
        PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        // A new request object is what proves a second request was made.
        assertNotSame(first, again);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, again.requestedPermissions);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // The second request is answered through the activity it started.
        answer(a, shadowOf(a).getNextStartedActivity(), PackageManager.PERMISSION_GRANTED);
        poll(() -> splash.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test // denied with "don't ask again" (no rationale): asked no more
    public void deniedForGood_asksNoMore() {
        NewMainActivity a = start(false);
        PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        answer(a, ask, PackageManager.PERMISSION_DENIED);
        assertSame(first, shadowOf(a).getLastRequestedPermission());
    }

    @Test // adCount is static, so start from whatever it is now
    public void play_evenStartsGameInNewTask_oddRequestsInterstitial() {
        NewMainActivity a = start(false);
        int c = NewMainActivity.adCount;
        for (int k = 0; k < 2; k++) {
            // A one-element array lets the lambda hand back the started intent.
            Intent[] started = new Intent[1];
            List<String> got = during(() -> started[0] = click(a, R.id.btn_play));
            if ((c + k) % 2 == 0) {
                assertEquals(NMainActivity.class.getName(), started[0].getComponent().getClassName());
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started[0].getFlags());
                // The "app/start" analytics event is posted on both paths; the odd path posts
                // "big" before it.
                assertEquals(List.of("app/start"), got);
            } else {
                assertNull(started[0]);
                assertEquals(List.of("big", "app/start"), got);
            }
        }
        // Each click adds one to the static count, whichever path it took.
        assertEquals(c + 2, NewMainActivity.adCount);
    }

    @Test
    public void share_opensChooserWithPlayLink() {
        Intent i = click(start(false), R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(GP, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void heart_opensMarketPage() {
        Intent i = click(start(false), R.id.btn_heart);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("market://details?id=" + PKG), i.getData());
    }

    @Test
    public void back_showsRateDialogUntilCancelled_thenInterstitialAndLeaves() {
        NewMainActivity a = start(false);
        // The first back press posts nothing and shows the rate dialog instead of leaving.
        assertEquals(List.of(), during(() -> back(a)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        d.findViewById(unity.template.R.id.rate_cancel).performClick();
        assertFalse(d.isShowing());
        // Cancelling stores rate = true, so the next back press skips the dialog, requests an
        // interstitial and finishes.
        assertTrue(prefs().getBoolean("rate", false));
        assertEquals(List.of("big"), during(() -> back(a)));
        assertTrue(a.isFinishing());
    }

    @Test // below 4 stars no Play page, from 4 the Play page
    public void ratePick_belowFourStaysHere_fourOpensPlay() {
        NewMainActivity a = start(false);
        for (int star : new int[] {3, 4}) {
            // Preferences are cleared each round so that back shows the dialog again.
            prefs().edit().clear().commit();
            back(a);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            ViewGroup stars = d.findViewById(unity.template.R.id.rate_content_stars);
            stars.getChildAt(star - 1).performClick();
            // The picked star and every star before it are selected: picking 3 selects indices 0
            // to 2.
            for (int i = 0; i < 5; i++) assertEquals(i < star, stars.getChildAt(i).isSelected());
            Intent i = shadowOf(a).getNextStartedActivity();
            if (star < 4) assertNull(i);
            else assertEquals(Uri.parse(GP), i.getData());
            assertFalse(d.isShowing());
            assertTrue(prefs().getBoolean("rate", false));
            assertFalse(a.isFinishing());
        }
    }
}

/*
 * Builds each dialog from DialogManager, plus a TextDialog, on a plain Activity, and checks that
 * clicks on the named views reach the shared listener. It checks how StepDialog enables and masks
 * its steps once a step is marked finished, and that its dismiss animation delays the dismiss. It
 * plays each animator set on a bare View and advances the looper clock to check start and end
 * values. Animator state from earlier tests is cleared before each test.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.nineoldandroids.animation.ValueAnimator;
import com.unity3d.player.animation.*;
import com.unity3d.player.animation.Attention.*;
import com.unity3d.player.animation.BounceEnter.*;
import com.unity3d.player.animation.SlideExit.*;
import com.unity3d.player.dialogs.*;
import com.unity3d.player.uifragments.UnityWebViewClient;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import unity.template.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsAnimationsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity
     * through these initialisers.
     */
    final ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
    final Activity a = c.get();
    final List<Integer> clicks = new ArrayList<>();
    /**
     * Records view ids in click order.
     */
    final View.OnClickListener l = v -> clicks.add(v.getId());

    @Before
    public void clearAnimations() {
        // NineOldAndroids keeps running animators in statics; an earlier test's clock leaves them stuck
        ValueAnimator.clearAllAnimations();
    }

    @After
    public void tearDown() { c.destroy(); }

    private void clicksReach(Dialog d, int... ids) {
        clicks.clear();
        for (int id : ids) d.findViewById(id).performClick();
        // List equality demands exactly these ids in this order, so a missing, extra or repeated
        // click fails.
        assertEquals(Arrays.stream(ids).boxed().toList(), clicks);
    }

    private void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void dialogsInflateWithListeners() {
        clicksReach(DialogManager.CreateStartDialog(a, l), R.id.start_ad, R.id.start_ad_close);
        Dialog more = DialogManager.CreateMoreDialog(a, l, "http://127.0.0.1/more");
        clicksReach(more, R.id.start_ad, R.id.start_ad_close);
        WebView web = more.findViewById(R.id.more_webview);
        // The more dialog's web view must use UnityWebViewClient and load the URL it was given.
        assertTrue(shadowOf(web).getWebViewClient() instanceof UnityWebViewClient);
        assertEquals("http://127.0.0.1/more", shadowOf(web).getLastLoadedUrl());
        clicksReach(DialogManager.CreateExitDialog(a, l), R.id.exit_ad, R.id.exit_ad_exit_app, R.id.exit_ad_close);
        Dialog money = DialogManager.CreateExitMoneyDialog(a, l);
        clicksReach(money, R.id.exit_money_ad_exit_app, R.id.exit_money_ad_close);
        ViewGroup ad = money.findViewById(R.id.exit_money_ad);
        // The first child of the exit-money ad container must be an AdView.
        assertTrue(ad.getChildAt(0) instanceof AdView);
        clicksReach(DialogManager.CreateStepDialog(a, l), R.id.rate_app, R.id.follow_fb, R.id.share_app);
        TextDialog text = new TextDialog(a, l);
        // The content view must be set before Show fills in the title and body views.
        text.setContentView(R.layout.dialog_text);
        text.Show("Title", "Body");
        assertTrue(text.isShowing());
        assertEquals("Title", ((TextView) text.findViewById(R.id.dialog_txt_title)).getText().toString());
        assertEquals("Body", ((TextView) text.findViewById(R.id.dialog_txt_content)).getText().toString());
        clicksReach(text, R.id.dialog_txt_ok);
    }

    @Test
    public void finishedStepMaskedAndDismissAnimationDismisses() {
        // With 2 passed, the first step's button stays enabled and unmasked, and the second is
        // disabled and masked.
        UnityApplication.SetStepFinished(2);
        StepDialog d = DialogManager.CreateStepDialog(a, l);
        d.show();
        // 1100 ms of clock lets the work posted on show run before the states are read.
        idle(1100);
        assertTrue(d.findViewById(R.id.rate_app).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.step_1_mask).getVisibility());
        assertFalse(d.findViewById(R.id.follow_fb).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.step_2_mask).getVisibility());
        d.SetShowDismissAnimation(true);
        // With the dismiss animation on, dismiss returns while the dialog still shows; 600 ms
        // later it is gone.
        d.dismiss();
        assertTrue(d.isShowing());
        idle(600);
        assertFalse(d.isShowing());
    }

    @Test
    public void animationsRunToTheirEnds() {
        View v = new View(a);
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // Off-screen offsets are the full screen width or height, negative for the top and left.
        float w = dm.widthPixels, h = dm.heightPixels;
        // animation, then its off-screen translation x, y: where an enter starts and an exit ends
        Object[][] moves = {{new BounceTopEnter(), 0f, -h}, {new BounceBottomEnter(), 0f, h},
                {new BounceLeftEnter(), -w, 0f}, {new BounceRightEnter(), w, 0f},
                {new SlideTopExit(), 0f, -h}, {new SlideBottomExit(), 0f, h},
                {new SlideLeftExit(), -w, 0f}, {new SlideRightExit(), w, 0f}};
        for (Object[] m : moves) {
            // The class-name prefix chooses the expectation: Bounce classes enter, Slide classes
            // exit.
            boolean enter = m[0].getClass().getSimpleName().startsWith("Bounce");
            ((BaseAnimatorSet) m[0]).playOn(v);
            // Right after playOn, before any time passes, an enter sits at alpha 0 at its
            // off-screen offset and an exit sits at alpha 1 in place. For example, BounceLeftEnter
            // runs from x = -w to 0, and SlideLeftExit runs from 0 to -w.
            assertEquals(enter ? 0f : 1f, v.getAlpha(), 0);
            assertEquals(enter ? m[1] : 0f, v.getTranslationX());
            assertEquals(enter ? m[2] : 0f, v.getTranslationY());
            // 1100 ms is long enough for each of these animations to reach its end values, as the
            // checks that follow require.
            idle(1100);
            assertEquals(enter ? 1f : 0f, v.getAlpha(), 0);
            assertEquals(enter ? 0f : m[1], v.getTranslationX());
            assertEquals(enter ? 0f : m[2], v.getTranslationY());
        }
        // animation, then its last scale, rotation, translation x, y (alpha ends at 1)
        Object[][] lasts = {{new Jelly(), 1f, 0f, 0f, 0f}, {new NewsPaperEnter(), 1f, 0f, 0f, 0f},
                {new ShakeHorizontal(), 1f, 0f, -10f, 0f}, {new ShakeVertical(), 1f, 0f, 0f, -10f},
                {new Swing(), 1f, 0f, 0f, 0f}};
        for (Object[] m : lasts) {
            ((BaseAnimatorSet) m[0]).playOn(v);
            idle(1100);
            // Alpha is read last and must be 1 after each of these animations.
            float[] got = {v.getScaleX(), v.getScaleY(), v.getRotation(), v.getTranslationX(), v.getTranslationY(), v.getAlpha()};
            float[] want = {(float) m[1], (float) m[1], (float) m[2], (float) m[3], (float) m[4], 1f};
            // The class name is the failure message, with a tolerance of 0.001; the two shakes end
            // 10 px back on their own axis.
            assertArrayEquals(m[0].getClass().getSimpleName(), want, got, 0.001f);
        }
    }
}

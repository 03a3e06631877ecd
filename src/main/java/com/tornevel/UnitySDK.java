package com.tornevel;

import android.app.Activity;
import android.os.CountDownTimer;

import com.unity3d.player.events.ShowBigEvent;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class UnitySDK {
    public static final String TAG = "UnitySDK";
    /**
     * Reassigned each time a timer starts, so it refers only to the most recently scheduled
     * countdown.
     */
    public static CountDownTimer mTimer;
    /**
     * Checked only when a countdown finishes, so pausing skips that one request but the cycle
     * keeps rescheduling.
     */
    static boolean mIsPaused = false;
    public static boolean First = true;
    /**
     * Requests an interstitial right away, then waits ten seconds before handing over to the
     * repeating cycle.
     */
    public static void loadFistAds(Activity activity)
    {
        EventBus.getDefault().post(new ShowBigEvent(false));
        mTimer = new CountDownTimer( 10 * 1000, 10 * 1000)
        {
            @Override
            public void onTick(long l)
            {}
            @Override
            public void onFinish()
            {
                showAdsRepeat(activity);}
        }.start();
    }
    public static void OnPause()
    {
        mIsPaused = true;
    }
    public static void OnResume()
    {
        mIsPaused = false;
    }
    // After a random delay of two to three minutes requests an interstitial unless the game is
    // paused, then reschedules itself. mTimer holds the pending timer, for the game screen to cancel.
    public static void showAdsRepeat(Activity activity) {
        int milliseconds = 2 * 60 * 1000;
        Random rand = new Random();
        // nextInt(60000) yields 0 to 59999, so the delay ranges from 120000 to 179999
        // milliseconds.
        milliseconds += rand.nextInt(1 * 60 * 1000);
        mTimer = new CountDownTimer(milliseconds, milliseconds) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!mIsPaused) {
                    EventBus.getDefault().post(new ShowBigEvent(false));
                }
                // Runs whether or not the request was skipped, so the loop only stops if the timer
                // is cancelled.
                showAdsRepeat(activity);
            }
        }.start();
    }
}

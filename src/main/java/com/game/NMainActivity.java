/*
 * Shows the engine's player view as the whole screen with no title bar, sets up the game helpers
 * and the cross ad in onCreate, and passes pause and resume on to UnitySDK. It registers with the
 * default EventBus in onCreate and unregisters in onDestroy, so the four handlers run only while
 * the screen exists. Each handler is delivered on the main thread, so the toast and the ad display
 * can touch the UI directly.
 */
package com.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.tornevel.UnitySDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityUtils;
import com.unity3d.player.cross.CrossAd;
import com.unity3d.player.events.H5RewardEvent;
import com.unity3d.player.events.QuitEvent;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game screen: hosts the engine's player view and hands the game's calls on.
 */
public class NMainActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private CrossAd mCrossAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        UnityUtils.InitActivity(this);
        // mCrossAd must exist before the EventBus registration below, since the ShowCrossEvent
        // handler calls it.
        mCrossAd = new CrossAd();
        mCrossAd.Init(this);
        EventBus.getDefault().register(this);
        UnitySDK.loadFistAds(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnitySDK.OnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnitySDK.OnResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // mTimer is static, so it is cancelled and cleared here rather than left running past this
        // activity.
        if (UnitySDK.mTimer != null) {
            UnitySDK.mTimer.cancel();
            UnitySDK.mTimer = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(H5RewardEvent event) {
        UnityUtils.OnReward(event.point);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowToast event) {
        Toast.makeText(this, event.msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowCrossEvent event) {
        mCrossAd.ShowStart();
    }
}

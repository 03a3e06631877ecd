// Stand-in for AdMob's RewardedVideoAd: no ad network here; loads fill when the unit id is set, show() pays 1 "coins" at once.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(final String unitId, AdRequest request) {
        Log.i("StandIn", "AdMob RewardedVideoAd.loadAd unit=" + unitId + " " + request);
        adUnitId = unitId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = unitId != null && !unitId.trim().isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(3);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            Log.i("StandIn", "AdMob RewardedVideoAd.show unit=" + adUnitId + " (not loaded)");
            return;
        }
        Log.i("StandIn", "AdMob RewardedVideoAd.show unit=" + adUnitId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                // The reward is fixed at 1 "coins" and paid at once, whereas in AdMob its type and
                // amount come from the ad unit's settings and it follows a watched video.
                listener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return "coins";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}

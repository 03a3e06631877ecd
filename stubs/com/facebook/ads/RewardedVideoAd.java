// Stand-in for Facebook Audience Network's RewardedVideoAd: no ad network here; loads fill when the placement id is set, show() completes and closes at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Log.i("StandIn", "FAN RewardedVideoAd.loadAd placement=" + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.trim().isEmpty();
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    adListener.onError(RewardedVideoAd.this, new AdError(3, "No fill: empty unit id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i("StandIn", "FAN RewardedVideoAd.show placement=" + placementId + " (not loaded)");
            return;
        }
        Log.i("StandIn", "FAN RewardedVideoAd.show placement=" + placementId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onRewardedVideoCompleted();
                    adListener.onRewardedVideoClosed();
                }
            }
        });
    }

    public void destroy() {
        Log.i("StandIn", "FAN RewardedVideoAd.destroy placement=" + placementId);
        loaded = false;
        adListener = null;
    }
}

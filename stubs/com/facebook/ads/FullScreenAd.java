// Stand-in part shared by Facebook Audience Network's InterstitialAd and RewardedVideoAd: loads fill when the placement id is set, show() runs the ad at once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final String name = getClass().getSimpleName();
    private L adListener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    /** The listener calls of one whole showing, from opening to closing. */
    abstract void onShown(L listener);

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Log.i("StandIn", "FAN " + name + ".loadAd placement=" + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.trim().isEmpty();
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded(FullScreenAd.this);
                } else {
                    adListener.onError(FullScreenAd.this, new AdError(3, "No fill: empty unit id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i("StandIn", "FAN " + name + ".show placement=" + placementId + " (not loaded)");
            return;
        }
        Log.i("StandIn", "FAN " + name + ".show placement=" + placementId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Displayed and dismissed, or completed and closed, fire together on the next
                    // main-loop turn, while the real ads wait for the user to close them.
                    onShown(adListener);
                }
            }
        });
    }

    public void destroy() {
        Log.i("StandIn", "FAN " + name + ".destroy placement=" + placementId);
        loaded = false;
        adListener = null;
    }
}

// Stand-in for Facebook Audience Network's InterstitialAd: no ad network here; loads fill when the placement id is set, show() displays and dismisses at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Log.i("StandIn", "FAN InterstitialAd.loadAd placement=" + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.trim().isEmpty();
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError(3, "No fill: empty unit id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i("StandIn", "FAN InterstitialAd.show placement=" + placementId + " (not loaded)");
            return;
        }
        Log.i("StandIn", "FAN InterstitialAd.show placement=" + placementId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
        Log.i("StandIn", "FAN InterstitialAd.destroy placement=" + placementId);
        loaded = false;
        adListener = null;
    }
}

// Stand-in for AdMob's InterstitialAd: no ad network here; loads fill when the device is online and the unit id is set, show() opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final String unit = adUnitId;
        Log.i("StandIn", "AdMob InterstitialAd.loadAd unit=" + unit + " " + request);
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                boolean online = network != null && network.isConnected();
                // A blank unit id just fails the load, while AdMob's loadAd throws if none was
                // set.
                loaded = online && unit != null && !unit.trim().isEmpty();
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(online ? 3 : 2); // no fill, or network error
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            Log.i("StandIn", "AdMob InterstitialAd.show unit=" + adUnitId + " (not loaded)");
            return;
        }
        Log.i("StandIn", "AdMob InterstitialAd.show unit=" + adUnitId);
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Opened and closed fire together here; AdMob calls onAdClosed only once the
                    // user leaves the ad.
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}

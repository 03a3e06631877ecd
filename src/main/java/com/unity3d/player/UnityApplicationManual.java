/*
 * Loads and shows full-screen, rewarded, banner and rectangle ads from two networks (the Google
 * Mobile Ads SDK and the Facebook Audience Network SDK), driven by EventBus events handled on the
 * main thread. For full-screen ads, onCreate and LoadAds create and load the interstitials.
 * ShowBigEvent picks the network with a fresh, unshown ad by priority; if neither has one, it asks
 * for a load and leaves a pending-show flag that the next successful load callback consumes.
 * Banner requests try the preferred network first and may hand off once to the other through a
 * no-relay event. Rewarded completions are routed by mGameType to Unity, an H5RewardEvent or a
 * PaymentEvent.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.events.H5RewardEvent;
import com.unity3d.player.events.HookEvent;
import com.unity3d.player.events.LoadAdsEvent;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.PaymentEvent;
import com.unity3d.player.events.RecordCreditEvent;
import com.unity3d.player.events.ReleaseAdmobBannerEvent;
import com.unity3d.player.events.ShowBannerEvent;
import com.unity3d.player.events.ShowAdmobBannerNoRelayEvent;
import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.events.ShowAdmobRectBannerEvent;
import com.unity3d.player.events.ShowAdmobReward;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowFbBannerNoRelayEvent;
import com.unity3d.player.events.ShowToast;
import com.unity3d.player.events.ShowUnityReward;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base whose onEvent methods receive events only while the instance is registered with
 * the default EventBus; the ad ids, keywords, priority and debug switches come from the inherited
 * getters.
 */
public abstract class UnityApplicationManual extends UnityApplication {
    public static final String TAG = "UnityApplicationManual";

    /**
     * Reports mHasFbRectAds, which the load callbacks of both ShowAdmobRectBannerAds and
     * ShowFbRectBannerAds set to true; nothing in this class sets it back to false, and ReleaseAds
     * leaves it as it is.
     */
    @Override
    public boolean HasFbRectAds() {
        return mHasFbRectAds;
    }
    /**
     * Created lazily by LoadRewardAd; ReleaseAds destroys it and sets it to null so the next
     * LoadRewardAd builds a new one.
     */
    private RewardedVideoAd mFbRewardedVideoAd;
    /**
     * Created by InitAds only while null; ReleaseAds destroys it and nulls it, after which LoadAds
     * rebuilds it through InitAds.
     */
    private InterstitialAd mFbInterstitialAd;
    private AdView mFbBannerView;
    /**
     * AdMob interstitial created by InitAds when the full-ads id is non-blank; ReleaseAds only
     * drops the reference, so a later InitAds builds a fresh object with a fresh listener.
     */
    private com.google.android.gms.ads.InterstitialAd mFull;
    /**
     * Obtained from MobileAds.getRewardedVideoAdInstance, so it is the SDK-wide rewarded instance
     * rather than a new object per call.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd mReward;

    /**
     * Pending-show flag set by ShowBigEvent when no fresh interstitial exists. The first
     * interstitial load callback or LoadAds call that sees it clears it before showing, so one
     * request shows at most one ad; FailWhenFinish clears it when a load fails.
     */
    private boolean DisplayWhenFinish = false;
    /**
     * Copy of the pending request's isRelay; it is read only by FailWhenFinish to decide whether a
     * failed load posts ShowCrossEvent.
     */
    private boolean RelayWhenFinish = false;
    // The load a full-screen request waits for failed: relay the request, and show no ad later.
    private void FailWhenFinish() {
        // The flag check means a failure with no pending request posts nothing, and clearing it
        // first means a second network failing for the same request does not post a second
        // ShowCrossEvent.
        if (DisplayWhenFinish) {
            DisplayWhenFinish = false;
            if (RelayWhenFinish)
                EventBus.getDefault().post(new ShowCrossEvent());
        }
    }
    /**
     * Creates each interstitial only when its id is non-blank and the object does not exist yet,
     * so repeated calls are harmless no-ops; it starts no load itself, which is left to LoadAds.
     * The listeners feed closing and dismissal back into LoadAds, so the next ad is preloaded as
     * soon as the current one goes away.
     */
    public void InitAds() {
        if (GetFullAdsId() != null && !GetFullAdsId().trim().equals("") && mFull == null) {
            mFull = new com.google.android.gms.ads.InterstitialAd(this);
            mFull.setAdUnitId(GetFullAdsId());

            mFull.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close keeps one interstitial ready for the next ShowBigEvent
                    // instead of loading only on demand.
                    super.onAdClosed();
                    LoadAds();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed AdMob load ends a pending show request, relaying it if asked,
                    // rather than leaving DisplayWhenFinish set indefinitely.
                    FailWhenFinish();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // mHasAdmobFreshedAds marks a loaded ad that has not yet been shown;
                    // ShowBigEvent reads it to choose a network, and LoadAds and
                    // DisplayAdmobFullAd clear it when they show or miss.
                    mHasAdmobAds = true;
                    mHasAdmobFreshedAds = true;
                    // A ShowBigEvent that found nothing ready is served here: the flag is cleared
                    // before show() so a Facebook load arriving later does not show a second ad.
                    if (DisplayWhenFinish) {
                        DisplayWhenFinish = false;
                        // show() is wrapped to catch both Exception and Error so a failure inside
                        // the SDK call is only logged in debug builds and never escapes the
                        // listener callback.
                        try {
                            mFull.show();
                        } catch (Exception ex) {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "mFull exception :"+ex.getMessage());
                        } catch (Error error)
                        {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "mFull error :"+error.getMessage());
                        }

                    }
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Load admob full ads ok");
                }
            });
        }
        // The Facebook interstitial is built with the same pattern, keyed on mFbFullId, which
        // onCreate sets to null in low-memory mode so this block is skipped.
        if (mFbFullId != null && !mFbFullId.trim().equals("") && mFbInterstitialAd == null) {
            mFbInterstitialAd = new InterstitialAd(this, mFbFullId);
            mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Clearing freshness on display covers every path that shows this ad, whether
                    // LoadAds, DisplayFbFullAd or the load callback below.
                    mHasFbFreshedAds = false;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal triggers LoadAds, which reloads this ad because isAdLoaded is
                    // false after it has been shown.
                    LoadAds();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Load fb full ads failed : "+adError.getErrorMessage());
                    FailWhenFinish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // mHasFbAds is only set here and reset in ReleaseAds; the show decision uses
                    // mHasFbFreshedAds instead.
                    mHasFbAds = true;
                    mHasFbFreshedAds = true;
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Load fb full ads ok");
                    // Same pending-show handling as the AdMob callback; whichever network loads
                    // first after a ShowBigEvent consumes the flag.
                    if (DisplayWhenFinish) {
                        DisplayWhenFinish = false;
                        try
                        {
                            mFbInterstitialAd.show();
                        } catch (Exception ex)
                        {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "mFbInterstitialAd exception :"+ex.getMessage());
                        } catch (Error error)
                        {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "mFbInterstitialAd error :"+error.getMessage());
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }
    /**
     * Starts loads for the interstitials that exist and, if a show is pending and an ad is already
     * loaded, shows it at once. When neither interstitial exists, it calls InitAds and recurses
     * once.
     */
    public void LoadAds() {
        if (IsDebug())
            Log.d("UnityGuideApplication", "LoadAds Start: "+System.currentTimeMillis());
        if (mFull != null) {
            // isLoading prevents a second concurrent AdMob request while one is still in flight,
            // for example when LoadAdsEvent is posted again before the first load returns.
            if (!mFull.isLoading()) {
                mFull.loadAd(AssembleAdRequest());
            }
            // This is checked separately from the load above, so an ad that finished earlier is
            // shown immediately for a pending request instead of waiting for another callback.
            if (mFull.isLoaded()) {
                if (DisplayWhenFinish) {
                    DisplayWhenFinish = false;
                    // The freshness flag is cleared before show() so ShowBigEvent will not pick
                    // this network again until a new load succeeds.
                    mHasAdmobFreshedAds = false;
                    mFull.show();
                }
            }
        }

        if (IsDebug())
            Log.d("UnityGuideApplication", "LoadAds Mid: "+System.currentTimeMillis());
        // The AdMob branch runs first and clears DisplayWhenFinish when it shows, so in one call
        // at most one of the two networks shows an ad.
        if (mFbInterstitialAd != null) {
            if (!mFbInterstitialAd.isAdLoaded()) {
                mFbInterstitialAd.loadAd();
            }
            else {
                if (DisplayWhenFinish) {
                    DisplayWhenFinish = false;
                    mHasFbFreshedAds = false;
                    mFbInterstitialAd.show();

                }
            }
        }
        // The recursion runs only if InitAds actually created something. For example, with both
        // ids blank, InitAds creates nothing, the condition is false, and the method returns
        // instead of recursing forever.
        if (mFbInterstitialAd == null && mFull == null) {
            InitAds();
            if (mFbInterstitialAd != null || mFull != null)
                LoadAds();
        }
        if (IsDebug())
            Log.d("UnityGuideApplication", "LoadAds End: "+System.currentTimeMillis());
    }
    /**
     * Lazily creates each network's rewarded object when its id is non-blank and starts a load if
     * none is ready. It is called on LoadRewardEvent and whenever a reward request finds nothing
     * loaded, so a miss refills the cache for the next request.
     */
    private void LoadRewardAd() {
        if (GetRewardAdsId() != null && !GetRewardAdsId().trim().equals("")) {
            if (mReward == null) {
                mReward = MobileAds.getRewardedVideoAdInstance(this);
                mReward.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {

                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        if (IsDebug())
                            Log.d(TAG, "Admob Rewarded video completed!");
                        // Reward routing by mGameType: 2 calls UnityUtils.OnReward with
                        // mLastADplacement, 1 posts H5RewardEvent for that placement, and any
                        // other value posts a PaymentEvent granting UnityConst.FREE_GOLD. The
                        // Facebook listener repeats this branch, so the two must be changed
                        // together.
                        if (mGameType == 2)
                            UnityUtils.OnReward(mLastADplacement);
                        else {
                            if (mGameType == 1)
                                EventBus.getDefault().post(new H5RewardEvent(mLastADplacement));
                            else
                                EventBus.getDefault().post(new PaymentEvent(true, UnityConst.FREE_GOLD));
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {

                    }
                });
            }

            // The isLoaded check keeps a ready ad from being replaced by a new request each time
            // LoadRewardAd runs.
            if (!mReward.isLoaded())
                mReward.loadAd(GetRewardAdsId(), AssembleAdRequest());
        }

        // The Facebook block is independent of the AdMob one, so both may hold a loaded ad at
        // once; onEvent(ShowAdmobReward) then picks between them by Is3rdAdFirst.
        if (mFbRewardId != null && !mFbRewardId.trim().equals("")) {
            if (mFbRewardedVideoAd == null) {
                mFbRewardedVideoAd = new RewardedVideoAd(this, mFbRewardId);
                mFbRewardedVideoAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (IsDebug())
                            Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (IsDebug())
                            Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Rewarded video ad was clicked.
                        if (IsDebug())
                            Log.d(TAG, "Rewarded video ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Rewarded video ad impression
                        if (IsDebug())
                            Log.d(TAG, "Rewarded video ad impression logged!");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (IsDebug())
                            Log.d(TAG, "Fb Rewarded video completed!");
                        if (mGameType == 2)
                            UnityUtils.OnReward(mLastADplacement);
                        else {
                            if (mGameType == 1)
                                EventBus.getDefault().post(new H5RewardEvent(mLastADplacement));
                            else
                                EventBus.getDefault().post(new PaymentEvent(true, UnityConst.FREE_GOLD));
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // Called when the rewarded video is closed by the user.
                        if (IsDebug())
                            Log.d(TAG, "Rewarded video ad closed!");
                    }
                });
            }

            // isAdLoaded turns false after the ad is shown, so the next LoadRewardAd call requests
            // a new one.
            if (!mFbRewardedVideoAd.isAdLoaded())
                mFbRewardedVideoAd.loadAd();
        }
    }

    /**
     * Builds one AdMob request carrying every keyword from GetAdKeywords in list order; an empty
     * list gives a plain request, and the list must not be null because size() is called on it
     * directly. Every AdMob load in this class uses it.
     */
    private AdRequest AssembleAdRequest() {
        List<String> keywords = GetAdKeywords();

        AdRequest.Builder builder = new AdRequest.Builder();

        for (int i = 0; i < keywords.size(); ++i) {
            builder = builder.addKeyword(keywords.get(i));
        }

        return builder.build();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobRectBannerEvent event) {
        if (IsDebug())
            Log.d("UnityGuideApplication", "Time6: "+System.currentTimeMillis());
        // The rectangle slot uses Facebook whenever mFbRectId is non-blank and AdMob otherwise.
        // Neither path falls back to the other on a load failure, unlike the ShowBannerEvent flow.
        if (mFbRectId != null && !mFbRectId.trim().equals(""))
            ShowFbRectBannerAds(event.activity, event.direct, event.adContainer);
        else
            ShowAdmobRectBannerAds(event.activity, event.direct, event.adContainer);
        if (IsDebug())
            Log.d("UnityGuideApplication", "Time7: "+System.currentTimeMillis());
    }

    /**
     * Passes isRelay true to the preferred network, so one failure hands the request to the other
     * network. For example, with Is3rdAdFirst true and a Facebook error,
     * ShowAdmobBannerNoRelayEvent is posted, AdMob runs with isRelay false, and a second failure
     * posts nothing more, so the hand-off cannot loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBannerEvent event)
    {
        if (IsDebug())
            Log.d("UnityGuideApplication", "Time8: "+System.currentTimeMillis());
        if (Is3rdAdFirst())
            ShowFbBannerAds(event.activity, event.direct, event.adContainer, true, event.type);
        else
            ShowAdmobBannerAds(event.activity, event.direct, event.adContainer, true, event.type);
        if (IsDebug())
            Log.d("UnityGuideApplication", "Time9: "+System.currentTimeMillis());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowFbBannerNoRelayEvent event)
    {
        // This handler runs only as the second hop of a relay, so it passes false to stop further
        // hand-offs.
        ShowFbBannerAds(event.activity, event.direct, event.adContainer, false, event.type);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobBannerNoRelayEvent event)
    {
        // Like the Facebook no-relay handler, it passes false so an AdMob failure here ends the
        // chain.
        ShowAdmobBannerAds(event.activity, event.direct, event.adContainer, false, event.type);
    }

    /**
     * Called when the application is stopping.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void ReleaseAds(RelativeLayout adContainer) {
        // Resets the four availability flags so ShowBigEvent will not try to show from objects
        // that are about to be released; mHasFbRectAds and the pending-show flags are left as they
        // are.
        mHasAdmobAds = false;
        mHasFbAds = false;
        mHasAdmobFreshedAds = false;
        mHasFbFreshedAds = false;
        if (mFbRewardedVideoAd != null) {
            // Facebook objects are destroyed before being nulled; the AdMob references below are
            // only dropped. In both cases a later LoadAds or LoadRewardAd rebuilds them because
            // their null checks pass again.
            mFbRewardedVideoAd.destroy();
            mFbRewardedVideoAd = null;
        }
        if (mFbInterstitialAd != null) {
            mFbInterstitialAd.destroy();
            mFbInterstitialAd = null;
        }
        if (mFull != null) {
            mFull = null;
        }
        if (mReward != null) {
            mReward = null;
        }

        // A null container is allowed here; only the ad objects are released in that case.
        if (adContainer != null)
            adContainer.removeAllViews();
    }



    /**
     * Builds a new medium-rectangle AdMob view on each call, replacing whatever the container
     * held, and centres it. A failed load is ignored, and any Exception or Error, such as a null
     * adContainer failing at removeAllViews, is caught and logged only in debug builds.
     */
    private void ShowAdmobRectBannerAds(Context activity, int direct, RelativeLayout adContainer) {
        try {
            if (GetBannerAdsId() != null && !GetBannerAdsId().trim().equals("")) {
                final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                adView.setAdUnitId(GetBannerAdsId());
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.removeAllViews();
                adContainer.addView(adView, params);
                // The listener is attached before loadAd so the load result cannot arrive
                // unobserved.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mHasFbRectAds = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                });
                adView.loadAd(AssembleAdRequest());
            }
        }
        catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        } catch (Error error)
        {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(error.getMessage()));
        }
    }
    private void ShowFbRectBannerAds(Context activity, int direct, RelativeLayout adContainer) {
        try {
            if (IsDebug())
                Log.d("UnityGuideApplication", "Try show fb rect banner");
            if (mFbRectId != null && !mFbRectId.trim().equals("")) {
                // The view is created with the application context (this), not the activity
                // argument passed in.
                final AdView adView = new AdView(this, mFbRectId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.removeAllViews();
                adContainer.addView(adView, params);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Show fb rect banner ads failed : "+adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Load fb rect banner ok");
                        mHasFbRectAds = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();
            }
        }
        catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        } catch (Error error)
        {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(error.getMessage()));
        }

    }
    /**
     * Shows a Facebook banner sized by type: 0 gives BANNER_HEIGHT_90 and any other value gives
     * BANNER_HEIGHT_50. When isRelay is true, a load error or a blank id posts
     * ShowAdmobBannerNoRelayEvent with the same activity, container and type, so AdMob gets one
     * try.
     */
    private void ShowFbBannerAds(final Context activity, final int direct, final RelativeLayout adContainer, final boolean isRelay, final int type) {
        try {
            if (IsDebug())
                Log.d("UnityGuideApplication", "Try show fb banner");
            if (mFbBannerId != null && !mFbBannerId.trim().equals("")) {
                com.facebook.ads.AdSize size = type == 0 ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                final AdView adView = new AdView(this, mFbBannerId, size);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Clearing the container first keeps one banner at a time, since each call creates
                // a fresh AdView.
                adContainer.removeAllViews();
                adContainer.addView(adView, params);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Show fb banner ads failed : "+adError.getErrorMessage());
                        if (isRelay) {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "Relay to admob");
                            EventBus.getDefault().post(new ShowAdmobBannerNoRelayEvent(activity, direct, adContainer, type));
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Load fb banner ok");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();
            }
            else
            {
                // A blank id relays at once instead of waiting for a load, so the other network
                // still fills the slot.
                if (isRelay)
                    EventBus.getDefault().post(new ShowAdmobBannerNoRelayEvent(activity, direct, adContainer, type));
            }
        }
        catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        } catch (Error error)
        {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(error.getMessage()));
        }
    }
    /**
     * Mirror of ShowFbBannerAds for AdMob: type 0 selects LARGE_BANNER and other values
     * SMART_BANNER, and a failed load or blank id relays to Facebook once when isRelay is true.
     */
    private void ShowAdmobBannerAds(Context activity, int direct, RelativeLayout adContainer, boolean isRelay, int type) {
        try
        {
            if (GetBannerAdsId() != null && !GetBannerAdsId().trim().equals("")) {
                final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                adView.setAdUnitId(GetBannerAdsId());
                AdSize size = type == 0 ? AdSize.LARGE_BANNER : AdSize.SMART_BANNER;
                adView.setAdSize(size);

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.removeAllViews();
                adContainer.addView(adView, params);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Show admob banner ads failed "+errorCode);
                        if (isRelay) {
                            if (IsDebug())
                                Log.d("UnityGuideApplication", "Relay to facebook ads");
                            EventBus.getDefault().post(new ShowFbBannerNoRelayEvent(activity, direct, adContainer, type));
                        }
                    }
                });
                adView.loadAd(AssembleAdRequest());
            }
            else
            {
                if (isRelay)
                    EventBus.getDefault().post(new ShowFbBannerNoRelayEvent(activity, direct, adContainer, type));
            }
        }
        catch (Exception ex)
        {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        } catch (Error error)
        {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(error.getMessage()));
        }
    }

    /**
     * Shows the AdMob rewarded ad if one is loaded. Otherwise it starts loads through LoadRewardAd
     * and either relays to ShowUnityReward when isRelay is set or posts a "No Ads Now." toast, and
     * returns before show() is reached.
     */
    private void DisplayAdmobReward(final ShowAdmobReward event) {
        try {
            if (GetRewardAdsId() != null && !GetRewardAdsId().trim().equals("")) {
                if (mReward == null || !mReward.isLoaded()) {
                    LoadRewardAd();
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "No admob reward");
                    if (event.isRelay) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Relay to show unity reward");
                        EventBus.getDefault().post(new ShowUnityReward());
                    }
                    else
                        EventBus.getDefault().post(new ShowToast("No Ads Now."));
                    return;
                }
                if (IsDebug())
                    Log.d("UnityGuideApplication", "Show admob reward");
                mReward.show();
            } else {
                // Even with no AdMob id, LoadRewardAd still runs, which can start a Facebook
                // rewarded load.
                LoadRewardAd();
                if (event.isRelay) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Relay to show unity reward");
                    EventBus.getDefault().post(new ShowUnityReward());
                }
                else
                    EventBus.getDefault().post(new ShowToast("No Ads Now."));
            }
        } catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        }
    }
    /**
     * Same decision as DisplayAdmobReward for Facebook, except that when nothing is ready it does
     * not call LoadRewardAd, so no reload is started from here.
     */
    private void DisplayFbReward(final ShowAdmobReward event) {
        try {
            if (mFbRewardId != null && !mFbRewardId.trim().equals("")) {
                if (mFbRewardedVideoAd == null || !mFbRewardedVideoAd.isAdLoaded()) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "No fb reward");
                    if (event.isRelay) {
                        if (IsDebug())
                            Log.d("UnityGuideApplication", "Relay to show unity reward");
                        EventBus.getDefault().post(new ShowUnityReward());
                    }
                    else
                        EventBus.getDefault().post(new ShowToast("No Ads Now."));
                    return;
                }
                if (IsDebug())
                    Log.d("UnityGuideApplication", "Show fb reward");
                mFbRewardedVideoAd.show();
            } else {
                if (event.isRelay) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Relay to show unity reward");
                    EventBus.getDefault().post(new ShowUnityReward());
                }
                else
                    EventBus.getDefault().post(new ShowToast("No Ads Now."));
            }
        } catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", String.valueOf(ex.getMessage()));
        }
    }
    /**
     * Serves rewarded requests for both networks. Is3rdAdFirst decides which network is checked
     * first, the first one reporting a loaded ad is shown, and if neither has one a load is
     * started and the request is relayed to ShowUnityReward or answered with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobReward event) {
        if (Is3rdAdFirst()) {
            if (mFbRewardedVideoAd != null && mFbRewardedVideoAd.isAdLoaded()) {
                DisplayFbReward(event);
            }
            else if (mReward != null && mReward.isLoaded()) {
                DisplayAdmobReward(event);
            }
            else
            {
                LoadRewardAd();
                if (event.isRelay) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Relay to show unity reward");
                    EventBus.getDefault().post(new ShowUnityReward());
                }
                else
                    EventBus.getDefault().post(new ShowToast("No Ads Now."));
            }
        }
        else {
            if (mReward != null && mReward.isLoaded()) {
                DisplayAdmobReward(event);
            }
            else if (mFbRewardedVideoAd != null && mFbRewardedVideoAd.isAdLoaded()) {
                DisplayFbReward(event);
            }
            else
            {
                LoadRewardAd();
                if (event.isRelay) {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "Relay to show unity reward");
                    EventBus.getDefault().post(new ShowUnityReward());
                }
                else
                    EventBus.getDefault().post(new ShowToast("No Ads Now."));
            }
        }
    }

    /**
     * Shows the AdMob interstitial when loaded and clears mHasAdmobFreshedAds either way, so a
     * stale flag cannot send the next ShowBigEvent here again. A miss, or a blank id, posts
     * ShowCrossEvent only when relay is requested.
     */
    private void DisplayAdmobFullAd(boolean isRelay) {
        if (IsDebug())
            Log.d("UnityGuideApplication", "Show admob full ad");
        if (GetFullAdsId() != null && !GetFullAdsId().trim().equals("")) {
            if (mFull != null && mFull.isLoaded()) {
                mHasAdmobFreshedAds = false;
                mFull.show();
            } else {
                mHasAdmobFreshedAds = false;
                if (isRelay)
                    EventBus.getDefault().post(new ShowCrossEvent());
            }
        } else {
            if (isRelay)
                EventBus.getDefault().post(new ShowCrossEvent());
        }
    }
    /**
     * Facebook counterpart of DisplayAdmobFullAd with the same flag clearing and ShowCrossEvent
     * fallback.
     */
    private void DisplayFbFullAd(boolean isRelay) {
        if (IsDebug())
            Log.d("UnityGuideApplication", "Show facebook full ad");
        if (mFbFullId != null && !mFbFullId.trim().equals("")) {
            if (mFbInterstitialAd != null && mFbInterstitialAd.isAdLoaded()) {
                mHasFbFreshedAds = false;
                mFbInterstitialAd.show();
            } else {
                mHasFbFreshedAds = false;
                if (isRelay)
                    EventBus.getDefault().post(new ShowCrossEvent());
            }
        } else {
            if (isRelay)
                EventBus.getDefault().post(new ShowCrossEvent());
        }
    }
    /**
     * Chooses an interstitial using the freshness flags rather than querying the SDKs, checking
     * Facebook first when Is3rdAdFirst is true and AdMob first otherwise. With neither fresh, it
     * requests loads and leaves a pending show for the next load callback; any Exception or Error
     * is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBigEvent event) {
        try {
            if (Is3rdAdFirst()) {
                if (IsDebug())
                    Log.d("UnityGuideApplication", "Is3rdAdFirst "+Is3rdAdFirst());
                if (mHasFbFreshedAds)
                {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "mHasFbFreshedAds "+mHasFbFreshedAds);
                    DisplayFbFullAd(event.isRelay);
                }
                else if (mHasAdmobFreshedAds)
                {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "mHasAdmobFreshedAds "+mHasAdmobFreshedAds);
                    DisplayAdmobFullAd(event.isRelay);
                }
                else
                {
                    // This handler runs on the main thread, so EventBus delivers LoadAdsEvent to
                    // its MAIN subscriber immediately and LoadAds runs before DisplayWhenFinish is
                    // set below; the pending show is then served by a later load callback or
                    // LoadAds call.
                    EventBus.getDefault().post(new LoadAdsEvent());
                    DisplayWhenFinish = true;
                    RelayWhenFinish = event.isRelay;
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "DisplayWhenFinish "+DisplayWhenFinish);
                }
            }
            else {
                if (mHasAdmobFreshedAds)
                {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "mHasAdmobFreshedAds "+mHasAdmobFreshedAds);
                    DisplayAdmobFullAd(event.isRelay);
                }
                else if (mHasFbFreshedAds)
                {
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "mHasFbFreshedAds "+mHasFbFreshedAds);
                    DisplayFbFullAd(event.isRelay);
                }
                else
                {
                    EventBus.getDefault().post(new LoadAdsEvent());
                    DisplayWhenFinish = true;
                    RelayWhenFinish = event.isRelay;
                    if (IsDebug())
                        Log.d("UnityGuideApplication", "DisplayWhenFinish "+DisplayWhenFinish);
                }
            }
        }
        catch (Exception ex) {
            if (IsDebug())
                Log.d("UnityGuideApplication", "ShowBigEvent "+ex.getMessage());
        } catch (Error error) {
            if (IsDebug())
                Log.d("UnityGuideApplication", "ShowBigEvent "+error.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleaseAdmobBannerEvent event) {
    }

    /**
     * Facebook placement ids read by every Facebook branch; a null or blank id disables that ad
     * type, and onCreate sets all of them to null in low-memory mode.
     */
    public String mFbBannerId = null;
    public String mFbFullId = null;
    public String mFbRewardId = null;
    public String mFbRectId = null;
    public String mFbNativeId = null;
    @Override
    public void onCreate() {
        // super.onCreate runs first so the inherited state used below, such as isLowMemory, is
        // ready before the ids are chosen.
        super.onCreate();
        // Low-memory mode disables only the Facebook ad types; the AdMob ids come from their
        // getters and are not touched here.
        if (isLowMemory) {
            mFbBannerId = null;
            mFbFullId = null;
            mFbRewardId = null;
            mFbRectId = null;
            mFbNativeId = null;
        }
        else {
            mFbBannerId = GetFbBannerId();
            mFbFullId = GetFbFullId();
            mFbRewardId = GetFbRewardId();
            mFbRectId = GetFbMidRectId();
            mFbNativeId = GetFbNativeId();
        }
        // The start's LoadAdsEvent (in super.onCreate) came before the Facebook ids were set and
        // only created and loaded the AdMob interstitial: create the Facebook one too, and load it.
        InitAds();
        LoadAds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HookEvent event) {
        try {
            // event.action is trimmed directly, so a null action throws, and that exception is
            // caught and printed below.
            if (event.action.trim().equals("account")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * BACKGROUND mode keeps the database write off the main thread: EventBus runs it on a
     * background thread when the event is posted from the main thread, and on the posting thread
     * otherwise.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordCreditEvent event) {
        Dbutils.SaveCredit(this, event.packName, event.credit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadRewardEvent event) {
        // Lets other code warm up the rewarded ads ahead of a ShowAdmobReward request.
        LoadRewardAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsEvent event) {
        // LoadAds is reached from here as well as from onCreate and the close and dismiss
        // callbacks, so it must tolerate repeated calls, which its isLoading and isAdLoaded checks
        // make possible.
        LoadAds();
    }
}

/*
 * Drives AdMob interstitial, rewarded-video and banner ads from EventBus events, on top of the
 * app's base class. A ShowBigEvent either shows an interstitial that has loaded but not yet been
 * shown, or starts a load and sets DisplayWhenFinish so the interstitial listener shows the ad
 * once it arrives. If that load fails, the listener posts ShowCrossEvent when the request asked
 * for relay. The rewarded video is loaded lazily, and on completion its reward goes one of three
 * ways chosen by mGameType. The handlers share mFull, mReward, the two pending flags and the
 * inherited mHasAdmobAds and mHasAdmobFreshedAds flags.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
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
import com.unity3d.player.events.ShowBigEvent;
import com.unity3d.player.events.ShowAdmobRectBannerEvent;
import com.unity3d.player.events.ShowAdmobReward;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowToast;
import com.unity3d.player.events.ShowUnityReward;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UnityApplicationMediation  extends UnityApplication
{
	/**
	 * Pending-display request set by a ShowBigEvent that found no unshown interstitial; the next
	 * onAdLoaded, onAdFailedToLoad or a LoadAds that finds a loaded ad resets it, so one request
	 * shows at most one ad.
	 */
	private boolean DisplayWhenFinish = false;
	/**
	 * Copy of the pending request's isRelay; read only when the pending load fails, to decide
	 * whether to post ShowCrossEvent.
	 */
	private boolean RelayWhenFinish = false;
	
	public static final String TAG = "UnityApplicationMedia";
	
	@Override
	public boolean HasFbRectAds()
	{
		return mHasFbRectAds;
	}
	
	private InterstitialAd mFull;
	private RewardedVideoAd mReward;

	/**
	 * Builds the interstitial and its listener only once, and only when the full-ad ID is
	 * non-blank after trimming; it starts no load itself.
	 */
	public void InitAds()
	{
		// 初始化Admob全屏广告
		if (GetFullAdsId() != null && !GetFullAdsId().trim().equals(""))
		{
			if (mFull == null)
			{
				mFull = new InterstitialAd(this);
				mFull.setAdUnitId(GetFullAdsId());
				mFull.setAdListener(new  AdListener()
				{  
	                // 广告关闭后，加载下一次插屏广告  
	                @Override  
	                public void onAdClosed() { 
	                	super.onAdClosed();
	                	
						LoadAds();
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
	                public void onAdFailedToLoad(int i) 
	                {
	                	if(DisplayWhenFinish){
	                		// the load a full-screen request waits for failed: relay it, show nothing later
	                		DisplayWhenFinish = false;
	                		if(RelayWhenFinish)
	                			EventBus.getDefault().post(new ShowCrossEvent());
	                	}
	                }

	                @Override  
	                public void onAdLoaded() { 
	                	super.onAdLoaded();
	                	
	                	// mHasAdmobFreshedAds marks a loaded ad that has not been shown yet;
	                	// ShowBigEvent reads it to choose between showing now and loading first.
	                	mHasAdmobAds = true;
	                	mHasAdmobFreshedAds = true;
	                	
	                	if(DisplayWhenFinish){
	                	
	                		DisplayWhenFinish = false;
	                		// Exception and Error are both caught, so a failed show is only logged
	                		// and the listener callback still completes.
	                		try{
								mFull.show();
							}catch(Exception e)
							{
								if (IsDebug())
									Log.d("UnityGuideApplication", "mFull exception :" + e.getMessage());
							}
							catch(Error e)
							{
								if (IsDebug())
									Log.d("UnityGuideApplication", "mFull error :" + e.getMessage());
							}
	                	}
	                	if (IsDebug())
			        		Log.d("UnityGuideApplication", "Load admob full ads ok");
	                }
	            });
			}
		}
	}
	
	/**
	 * Handles three cases: if the interstitial has loaded, it shows it only when a display is
	 * pending; if it is neither loaded nor loading, it requests one; if a load is in progress, the
	 * listener will handle the result. Closing an ad calls this again, which preloads the next
	 * one.
	 */
	public void LoadAds()
	{
		if(IsDebug())
			Log.d("UnityGuideApplication", "LoadAds Start: " + System.currentTimeMillis());
		
		if (mFull != null)
		{
			if(mFull.isLoaded()){
				if(DisplayWhenFinish){
					DisplayWhenFinish = false;
					// The loaded ad is used up here, so the flag is cleared and the next
					// ShowBigEvent loads a fresh ad.
					mHasAdmobFreshedAds = false;
					mFull.show();
				}
			}
			else if(!mFull.isLoading()){
				mFull.loadAd(AssembleAdRequest());
			}
		}
		else
		{
			// With a blank full-ad ID, InitAds leaves mFull null, so the recursive call below is
			// skipped and this cannot loop.
			InitAds();
			if (mFull != null) LoadAds(); // created now: load it, so the start's LoadAdsEvent preloads
		}
		
		if(IsDebug())
			Log.d("UnityGuideApplication", "LoadAds Mid: " + System.currentTimeMillis());
	}
	
	/**
	 * Gets the rewarded-video instance and sets its listener only once. There is no isLoading
	 * check here, so each call issues loadAd while no video has loaded yet.
	 */
	private void LoadRewardAd()
	{
		if (GetRewardAdsId() != null && !GetRewardAdsId().trim().equals(""))
		{
			if (mReward == null)
			{				
				mReward = MobileAds.getRewardedVideoAdInstance(this);
				
				mReward.setRewardedVideoAdListener(new RewardedVideoAdListener()
				{
					@Override
					public void onRewardedVideoAdLoaded()
					{
				      
				    	// do nothing
				    }
				    
				    @Override
				    public void onRewarded(RewardItem reward)
				    {
				    	if(IsDebug())
				    		Log.d(TAG, "Admob Rewarded video completed!");
				    	
				    	// give the reward according to the game type
				    	if(mGameType == 2)
				    	{
				    		UnityUtils.OnReward(mLastADplacement);
				    	}
				    	else if(mGameType == 1)
				    	{
				    		EventBus.getDefault().post(new H5RewardEvent(mLastADplacement));
				    	}
				    	else
				    	{
				    		EventBus.getDefault().post(	new PaymentEvent(true, UnityConst.FREE_GOLD));
				    	}
				    }

					@Override
					public void onRewardedVideoAdOpened()
					{
				        
				    }

					@Override
					public void onRewardedVideoStarted()
					{
				      
				    }

					@Override
					public void onRewardedVideoAdClosed()
					{
				        
				    }

					@Override
					public void onRewardedVideoAdLeftApplication()
					{
				       
				    }

					@Override
					public void onRewardedVideoAdFailedToLoad(int i)
					{
						
				    }
				});
			}
			
			if (!mReward.isLoaded())
			{
				mReward.loadAd(GetRewardAdsId(), AssembleAdRequest());
			}
		}		
	}
	
	/**
	 * Adds each keyword from GetAdKeywords in order. An empty list gives a request with no
	 * keywords, and GetAdKeywords must not return null or size() throws.
	 */
	private AdRequest AssembleAdRequest()
	{
		List<String> keywords = GetAdKeywords();
		
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (int i = 0; i < keywords.size(); i++)
        {
        	requestBuilder.addKeyword(keywords.get(i));
        }		

        return requestBuilder.build();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(ShowAdmobRectBannerEvent event)
	{
		if(IsDebug())
			Log.d("UnityGuideApplication", "Time6: " + System.currentTimeMillis());
		
		ShowAdmobRectBannerAds(event.activity, event.direct, event.adContainer);
		
		if(IsDebug())
			Log.d("UnityGuideApplication", "Time7: " + System.currentTimeMillis());
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(ShowBannerEvent event)
	{
		if(IsDebug())
			Log.d("UnityGuideApplication", "Time8: " + System.currentTimeMillis());
		
		ShowAdmobBannerAds(event.activity, event.direct, event.adContainer, true, event.type);
		
		if(IsDebug())
			Log.d("UnityGuideApplication", "Time9: " + System.currentTimeMillis());
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(ReleaseAdmobBannerEvent event)
	{
		
	}
	
	/**
	 * Dropping both references makes the next load build a new interstitial and a new rewarded
	 * listener. Clearing the flags sends the next ShowBigEvent down the load-then-show path.
	 */
	@Override
	public void ReleaseAds(RelativeLayout adContainer)
	{		
		mHasAdmobAds = false;
		mHasAdmobFreshedAds = false;
		
		if (mFull != null)
		{
			mFull = null;
		}
		
		if (mReward != null)
		{
			mReward = null;
		}
		
		if(adContainer != null)
		{
			adContainer.removeAllViews();
		}
	}
	
	/**
	 * Each call creates a new medium-rectangle AdView and replaces whatever the container held,
	 * centred in it. Its onAdLoaded sets the flag that HasFbRectAds reports, and any Exception or
	 * Error is only logged in debug builds.
	 */
	private void ShowAdmobRectBannerAds(Context ctx, int direct, RelativeLayout adContainer)
	{
		try{
			if (GetBannerAdsId() != null && !GetBannerAdsId().trim().equals(""))
			{
				AdView ad = new AdView(ctx);
				ad.setAdUnitId(GetBannerAdsId());
			    ad.setAdSize(AdSize.MEDIUM_RECTANGLE);
	
			    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		        
		        adContainer.removeAllViews();
			    adContainer.addView(ad, lp);            
				
				// The listener is attached before loadAd below, so the loaded callback cannot be
				// missed.
				ad.setAdListener(new AdListener() 
				{		    
				    @Override
				    public void onAdLoaded() {
				        mHasFbRectAds = true;
				    }
			
				    @Override
					public void onAdFailedToLoad(int i) {
					}   		
				});
				
				ad.loadAd(AssembleAdRequest());
			}
		}
		catch(Exception e)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", String.valueOf(e.getMessage()));
			}
		}
		catch(Error e)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", String.valueOf(e.getMessage()));
			}
		}
	}
	
	private void ShowAdmobBannerAds(Context ctx, int direct, RelativeLayout adContainer, boolean bON, int type)
	{
		try{
	        if (GetBannerAdsId() != null && !GetBannerAdsId().trim().equals(""))
	        {
	        	AdView ad = new AdView(ctx);
				ad.setAdUnitId(GetBannerAdsId());
			    // Type 0 gives LARGE_BANNER and any other value gives SMART_BANNER.
			    ad.setAdSize(type == 0 ? AdSize.LARGE_BANNER : AdSize.SMART_BANNER);
	
			    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		        lp.addRule(RelativeLayout.CENTER_VERTICAL);
		        
		        adContainer.removeAllViews();
		        adContainer.addView(ad, lp);            
				
		        ad.loadAd(AssembleAdRequest());
	        }
		}
		catch(Exception e)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", String.valueOf(e.getMessage()));
			}
		}
		catch(Error e)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", String.valueOf(e.getMessage()));
			}
		}
	}
	
	/**
	 * With no loaded video, or with a blank reward ID, it calls LoadRewardAd (which does nothing
	 * when the ID is blank), then relays to ShowUnityReward or shows a "No Ads Now." toast.
	 * Example: isRelay false and nothing loaded starts a load and shows the toast, so the video
	 * only plays on a later request.
	 */
	private void DisplayAdmobReward(ShowAdmobReward event)
	{
		try
		{
			if (GetRewardAdsId() != null && !GetRewardAdsId().trim().equals(""))
			{
				if (mReward != null && mReward.isLoaded())
				{
					if (IsDebug())
					{
						Log.d("UnityGuideApplication", "Show admob reward");
					}
					
					mReward.show();
				}
				else
				{
					LoadRewardAd();
					
					if (IsDebug())
					{
						Log.d("UnityGuideApplication", "No admob reward");
					}
					
					if(event.isRelay)
					{
						if (IsDebug())
							Log.d("UnityGuideApplication", "Relay to show unity reward");
						EventBus.getDefault().post(new ShowUnityReward());
					}		
					else
					{
						EventBus.getDefault().post(new ShowToast("No Ads Now."));
					}
				}
			}
			else
			{
				LoadRewardAd();	
				
				if(event.isRelay)
				{
					if (IsDebug())
						Log.d("UnityGuideApplication", "Relay to show unity reward");
					EventBus.getDefault().post(new ShowUnityReward());
				}		
				else
				{
					EventBus.getDefault().post(new ShowToast("No Ads Now."));
				}
			}
		}
		catch(Exception e)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", String.valueOf(e.getMessage()));
			}
		}
	}	
	
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(ShowAdmobReward event)
	{
		// shows a loaded video; with none, loads one and relays the request or tells there is none
		DisplayAdmobReward(event);
	}
	
	/**
	 * Reached only when an unshown ad was reported; the flag is cleared in both branches, so a
	 * missing ad is not retried through this path until a new load succeeds.
	 */
	private void DisplayAdmobFullAd(boolean isRelay)
	{		
		if (IsDebug())
		{
			Log.d("UnityGuideApplication", "Show admob full ad");
		}
		
		if (GetFullAdsId() != null && !GetFullAdsId().trim().equals(""))
		{
			if (mFull != null && mFull.isLoaded())
			{
				mHasAdmobFreshedAds = false;
				mFull.show();
			}
			else
			{
				mHasAdmobFreshedAds = false;
				
				if(isRelay){
					EventBus.getDefault().post(new ShowCrossEvent());
				}
			}
		}	
		else
		{
			if(isRelay){
				EventBus.getDefault().post(new ShowCrossEvent());
			}
		}		
	}
	
	/**
	 * The LoadAdsEvent is posted before the pending flags are set, so when EventBus delivers it at
	 * once on the main thread, LoadAds does not see this request; the display then happens in the
	 * interstitial listener when a load completes or fails.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(ShowBigEvent event)
	{
		if (mHasAdmobFreshedAds)
		{		
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", "mHasAdmobFreshedAds " + mHasAdmobFreshedAds);
			}
			
			DisplayAdmobFullAd(event.isRelay);
		}
		else
		{
			//直接读取广告
			EventBus.getDefault().post(new LoadAdsEvent());
			
			DisplayWhenFinish = true;
			RelayWhenFinish = event.isRelay;
			
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", "DisplayWhenFinish " + DisplayWhenFinish);
			}
		}
	}
	
	@Override
    public void onCreate(){
        super.onCreate();
    }
    
    @Override
    public void onTerminate(){
    	// Unregisters from EventBus before the base class shuts down, so no handler runs during
    	// termination.
    	EventBus.getDefault().unregister(this);
    	super.onTerminate();
    }
    
 	@Subscribe(threadMode=ThreadMode.MAIN)  
 	public void onEvent(HookEvent event)
 	{
 		try
 		{
 			// A null action makes trim throw; the catch prints the stack trace instead of passing
 			// the exception on.
 			String action = event.action.trim();
 			action.equals("account");
 		}
 		catch(Exception e)
 		{
 			e.printStackTrace();
 		}
 	}
 	
 	/**
 	 * BACKGROUND mode keeps the database write off the main thread.
 	 */
 	@Subscribe(threadMode=ThreadMode.BACKGROUND)  
 	public void onEvent(RecordCreditEvent event)
 	{
 		Dbutils.SaveCredit(this, event.packName, event.credit);
 	}
 	
 	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(LoadRewardEvent event)
	{
		LoadRewardAd();
	}
	
	/**
	 * Target of the LoadAdsEvent that ShowBigEvent posts; it runs LoadAds on the main thread.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)  
	public void onEvent(LoadAdsEvent event)
	{
		LoadAds();
	}
}

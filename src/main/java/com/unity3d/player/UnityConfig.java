/*
 * Compile-time constants for the app: database name, debug switch, count values for free, share,
 * reward and purchase actions, AdMob unit IDs and keywords, and IDs for other ad and push
 * services.
 */
package com.unity3d.player;

public class UnityConfig {
	static final public String DB_NAME = "mi-db"; 
	/**
	 * Being static final, this value is fixed at compile time, so debug logging cannot be switched
	 * on at runtime.
	 */
	static final public boolean IS_DEBUG = false; 
	static public final int EMAIL_TIMES = 2;
	
	static public final int FREE_TIMES = 1;
	static public final int SHARE_TIMES = 2;
	static public final int REWARD_TIMES = 1;
	static public final int FB_TIMES = 2;
	static public final int G_0_99_TIMES = 29;
	static public final int G_2_99_TIMES = 99;
	static public final int G_4_99_TIMES = 299;
	static public final int G_9_99_TIMES = 999;
	static public final int G_19_99_TIMES = 2999;
	static public final int G_29_99_TIMES = 9999;
	
	static public final boolean MONEY_FIRST = true;
	static public final boolean IS_3RD_FIRST = false;
	
	//Admob广告
	static final public String FULL_ADS_ID = "YOUR_FULL_ADS_ID";
	static final public String BANNER_ADS_ID = "YOUR_BANNER_ADS_ID";
	static final public String REWARD_ADS_ID = "YOUR_REWARD_ADS_ID";
	/**
	 * Holds several keywords in one comma-separated string rather than as a list.
	 */
	static final public String AD_KEYWORDS = "game,pokemon";
	
	static final public String LAMBDA_ID = "YOUR_LAMBDA_ID";
	
	//FCM GCM_SENDER_ID
	static final public String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	//支付
	static final public String IAP_KEY = "";
	
	//Facebook广告
	static final public String FB_RECT_ADS_ID = "";
	static final public String FB_BANNER_ADS_ID = "";
	static final public String FB_FULL_ADS_ID = "";
	static final public String FB_NATIVE_ADS_ID = "";
	static final public String FB_REWARD_ADS_ID = "";
	
	static final public String STARTAPP_ID = "";
	static final public String UNITYADS_ID = "";
}

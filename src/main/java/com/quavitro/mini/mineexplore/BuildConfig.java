package com.quavitro.mini.mineexplore;

public final class BuildConfig {
    public static final int FREE_TIMES = 1;
    public static final int REWARD_TIMES = 1;
    public static final int EMAIL_TIMES = 2;

    public static final int G_2_99_TIMES = 100 - 1;
    public static final int G_4_99_TIMES = 300 - 1;
    public static final int G_9_99_TIMES = 1000 - 1;
    public static final int G_19_99_TIMES = 3000 - 1;
    public static final int G_29_99_TIMES = 10000 - 1;
    public static final int G_0_99_TIMES = 30 - 1;

    public static final boolean IS_DEBUG = false;
    public static final boolean DEBUG = IS_DEBUG;
    public static final String LAMBDA_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";
    public static final String APPLICATION_ID = "minecraft.block.exploration.mineworld.multicraft.survival.creative.story.crafting.free";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "3.0.minecraft";
    public static final String FULL_ADS_ID = "YOUR_FULL_ADS_ID";
    public static final String BANNER_ADS_ID = "YOUR_BANNER_ADS_ID";
    public static final String REWARD_ADS_ID = "YOUR_REWARD_ADS_ID";
    public static final boolean MONEY_FIRST = true;
    public static final boolean IS_3RD_FIRST = false;
    public static final int FB_TIMES = 2;
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    //--------------------admob和unity分割
    public static final String UNITYADS_ID = "";
    public static final String STARTAPP_ID = "";
    public static final String FB_FULL_ADS_ID = "";
    public static final String FB_BANNER_ADS_ID = "";
    public static final String FB_REWARD_ADS_ID = "";

    public static final String FB_RECT_ADS_ID = "";
    public static final String FB_NATIVE_ADS_ID = "";
    public static final boolean SHOW_TITLE_BAR = false;
    public static final int SHARE_TIMES = 2;
    //---------------gcm id
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String FLAVOR = "";
    public static final String AD_KEYWORDS = "game,pokemon";
    public static final String DB_NAME = "mi-db";
    public static final String IAP_KEY = "";
}

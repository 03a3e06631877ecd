/*
 * Request codes and gold-source keys used as string tags across the player code. The fields are
 * static but not final, so any code can reassign them at runtime.
 */
package com.unity3d.player;

public class UnityConst {
	static public String REQUEST_CODE = "request_code";
	static public String REQUEST_CODE_CHEAT = "request_code_cheat";
	static public String REQUEST_CODE_CHEAT_BIG = "request_code_cheat_big";
	//免费获得的
	static public String FREE_GOLD = "free_gold";
	//商店购买的
	static public String IAB_GOLD_29_DOT_99 = "buy_29_dot_99";
	static public String IAB_GOLD_19_DOT_99 = "buy_19_dot_99";
	static public String IAB_GOLD_9_DOT_99 = "buy_9_dot_99";
	static public String IAB_GOLD_4_DOT_99 = "buy_4_dot_99";
	static public String IAB_GOLD_2_DOT_99 = "buy_2_dot_99";
	static public String IAB_GOLD_0_DOT_99 = "buy_0_dot_99";
	static public String IAB_GOLD_4_DOT_99_REMOVE = "buy_4_dot_99_remove";
	//分享的
	static public String SHARE_GOLD = "share_gold";
	//关注的
	static public String FOLLOW_GOLD = "follow_gold";
	
	static public String TEST_IAP_POINT = "android.test.purchased";
}

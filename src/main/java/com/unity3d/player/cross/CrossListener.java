/*
 * One callback that receives a finished cross request's flags, URLs and counts as eleven separate
 * arguments.
 */
package com.unity3d.player.cross;

public interface CrossListener {
	void OnRequestCrossFinish(boolean isMoreIcon, boolean isgameTab, boolean isectab, String moreUrl, String gametaburl,
			String ectaburl, int freeTimes, boolean isYoutubeTab, String youtubeTaburl, int remainTime, boolean moneyFirst);
}

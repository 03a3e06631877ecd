// Stand-in for Facebook Audience Network's RewardedVideoAdListener: no ad network here; adds the completed/closed callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}

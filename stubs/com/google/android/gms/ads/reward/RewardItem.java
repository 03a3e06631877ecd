// Stand-in for AdMob's RewardItem: no ad network here; what a watched rewarded video pays out.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}

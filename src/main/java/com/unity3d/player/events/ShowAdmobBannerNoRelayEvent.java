package com.unity3d.player.events;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Bundles a Context, a RelativeLayout container and two ints; the parameter named bottom is stored
 * as direct, and bannerType as type.
 */
public class ShowAdmobBannerNoRelayEvent {
    public ShowAdmobBannerNoRelayEvent(Context context, int bottom, RelativeLayout ad, int bannerType) {
        activity = context;
        direct = bottom;
        adContainer = ad;
        type = bannerType;
    }

    public Context activity;
    public int direct;
    public int type;
    public RelativeLayout adContainer;
}

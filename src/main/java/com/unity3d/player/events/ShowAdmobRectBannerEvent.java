package com.unity3d.player.events;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Bundles a Context, a RelativeLayout container and an int; the parameter named bottom ends up in
 * the field direct.
 */
public class ShowAdmobRectBannerEvent {
    public ShowAdmobRectBannerEvent(Context context, int bottom, RelativeLayout ad) {
        activity = context;
        direct = bottom;
        adContainer = ad;
    }

    public Context activity;
    public int direct;
    public RelativeLayout adContainer;
}

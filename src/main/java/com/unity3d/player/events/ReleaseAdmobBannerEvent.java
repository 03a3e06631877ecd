/*
 * Holds the View passed in as the public field mAdContainer.
 */
package com.unity3d.player.events;

import android.view.View;

public class ReleaseAdmobBannerEvent {
    public ReleaseAdmobBannerEvent(View view) {
        mAdContainer = view;
    }
    public View mAdContainer;
}

/*
 * Holds a progress flag and a rescan flag. The one-argument constructor sets isRescan to true, and
 * the two-argument form takes it from the caller.
 */
package com.unity3d.player.events;

public class RescanRefreshGbaEvent {
    public RescanRefreshGbaEvent(boolean showProgress) {
        isShowProgress = showProgress;
        isRescan = true;
    }

    public RescanRefreshGbaEvent(boolean showProgress, boolean isScan) {
        isShowProgress = showProgress;
        isRescan = isScan;
    }

    public boolean isShowProgress;
    public boolean isRescan;
}

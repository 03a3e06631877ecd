/*
 * Holds one isShowProgress flag, set from the constructor argument.
 */
package com.unity3d.player.events;

public class QuitEvent {
    public QuitEvent(boolean showProgress) {
        isShowProgress = showProgress;
    }

    public boolean isShowProgress;
}

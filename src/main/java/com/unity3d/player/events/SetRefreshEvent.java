/*
 * Holds one int, newRefresh, set from the constructor argument.
 */
package com.unity3d.player.events;

public class SetRefreshEvent {
    public SetRefreshEvent(int value) {
        newRefresh = value;
    }

    public int newRefresh;
}

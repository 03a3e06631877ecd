/*
 * The constructor takes no value and sets nothing, so dummy starts at zero.
 */
package com.unity3d.player.events;

public class RefreshCountEvent {
    public RefreshCountEvent() {
    }

    public int dummy;
}

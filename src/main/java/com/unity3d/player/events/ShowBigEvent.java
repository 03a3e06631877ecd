/*
 * Holds isRelay, which is true by default and from the no-argument constructor, or is set by the
 * boolean constructor.
 */
package com.unity3d.player.events;

public class ShowBigEvent {
    public ShowBigEvent() {
        isRelay = true;
    }

    public ShowBigEvent(boolean relay) {
        isRelay = relay;
    }
    public boolean isRelay = true;
}

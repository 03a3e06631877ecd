/*
 * Holds one int in the field dm, set from the constructor argument.
 */
package com.unity3d.player.events;

public class HideBigEvent {
    public HideBigEvent(int value) {
        dm = value;
    }
    public int dm;
}

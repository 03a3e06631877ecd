/*
 * Holds one int position, pos, set from the constructor argument.
 */
package com.unity3d.player.events;

public class ShowDeleteEvent {
    public ShowDeleteEvent(int value) {
        pos = value;
    }
    public int pos;
}

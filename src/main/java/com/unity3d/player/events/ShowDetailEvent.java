/*
 * Holds one int position, pos, set from the constructor argument.
 */
package com.unity3d.player.events;

public class ShowDetailEvent {
    public ShowDetailEvent(int value) {
        pos = value;
    }
    public int pos;
}

/*
 * Holds one int position, pos, set from the constructor argument.
 */
package com.unity3d.player.events;

public class ShowRenameEvent {
    public ShowRenameEvent(int value) {
        pos = value;
    }
    public int pos;
}

/*
 * Holds one int index, indexPos, set from the constructor argument.
 */
package com.unity3d.player.events;

public class DeleteEvent {
    public DeleteEvent(int pos) {
        indexPos = pos;
    }

    public int indexPos;
}

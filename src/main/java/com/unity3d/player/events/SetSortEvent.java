/*
 * Holds one int, newSort, set from the constructor argument.
 */
package com.unity3d.player.events;

public class SetSortEvent {
    public SetSortEvent(int value) {
        newSort = value;
    }
    public int newSort;
}

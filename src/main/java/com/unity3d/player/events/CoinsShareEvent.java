/*
 * Holds one int in the public dummy field, set at construction.
 */
package com.unity3d.player.events;

public class CoinsShareEvent {
    public CoinsShareEvent(int value) {
        dummy = value;
    }

    public int dummy;
}

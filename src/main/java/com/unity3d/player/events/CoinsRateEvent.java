/*
 * Holds one int in the public dummy field, set at construction.
 */
package com.unity3d.player.events;

public class CoinsRateEvent {
    public CoinsRateEvent(int value) {
        dummy = value;
    }

    public int dummy;
}

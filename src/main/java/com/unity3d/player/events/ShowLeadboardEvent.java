/*
 * Holds one public product string, set from the constructor argument.
 */
package com.unity3d.player.events;

public class ShowLeadboardEvent {
    public ShowLeadboardEvent(String product) {
        this.product = product;
    }
    public String product;
}

/*
 * Holds one public point string, set from the constructor argument.
 */
package com.unity3d.player.events;

public class ShowReward {
    public ShowReward(String point) {
        this.point = point;
    }
    public String point;
}

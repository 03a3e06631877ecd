/*
 * Has no fields; its type alone is the message it carries.
 */
package com.unity3d.player.events;

public class ShowUnityReward {
    public ShowUnityReward() {
    }
}

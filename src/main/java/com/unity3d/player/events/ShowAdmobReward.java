package com.unity3d.player.events;

/**
 * Holds a placement string and a relay flag; the relay parameter is stored as isRelay.
 */
public class ShowAdmobReward {
    public ShowAdmobReward(String placement, boolean relay) {
        this.placement = placement;
        isRelay = relay;
    }

    public String placement;
    public boolean isRelay;
}

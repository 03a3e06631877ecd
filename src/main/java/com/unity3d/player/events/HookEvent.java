/*
 * Holds one public action string, set from the constructor argument.
 */
package com.unity3d.player.events;

public class HookEvent {
    public HookEvent(String action) {
        this.action = action;
    }
    public String action;
}

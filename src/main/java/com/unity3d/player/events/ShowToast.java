/*
 * Wraps a single message string in one object.
 */
package com.unity3d.player.events;

public class ShowToast {
    public ShowToast(String msg) {
        this.msg = msg;
    }

    public String msg;
}

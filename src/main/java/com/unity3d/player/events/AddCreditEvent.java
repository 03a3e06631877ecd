/*
 * Holds one public packname string, set from the constructor argument.
 */
package com.unity3d.player.events;

public class AddCreditEvent {
    public AddCreditEvent(String packName) {
        packname = packName;
    }

    public String packname;
}

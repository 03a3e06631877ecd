/*
 * Holds the original name, the new name and the game path, stored from the constructor's three
 * arguments.
 */
package com.unity3d.player.events;

public class RenameEvent {
    public RenameEvent(String org,String newName,String gamePath) {
        orgName = org;
        this.newName = newName;
        this.gamePath = gamePath;
    }

    public String gamePath;
    public String orgName;
    public String newName;
}

/*
 * Pairs a package-name string with an int credit amount in one object.
 */
package com.unity3d.player.events;

public class RecordCreditEvent {
    public RecordCreditEvent(String packName, int credit) {
        this.packName = packName;
        this.credit = credit;
    }

    public String packName;
    public int credit;
}

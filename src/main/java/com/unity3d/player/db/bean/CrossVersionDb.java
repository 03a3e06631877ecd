/*
 * Holds a nullable Long id and a single int version; the full constructor takes them in that
 * order, and the no-arg one leaves version at 0.
 */
package com.unity3d.player.db.bean;

public class CrossVersionDb {

    private Long id;
    private int version;

    public CrossVersionDb() {
    }

    public CrossVersionDb(Long id, int version) {
        this.id = id;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}

/*
 * Entity with a row id and a more-url string; Dbutils.SaveMore stores the url in row 1, and
 * GetMoreUrl reads it from the row with the highest id.
 */
package com.unity3d.player.db.bean;

public class ConfigDb {

    private Long id;
    private String mMoreUrl;
    public ConfigDb() {
    }

    public ConfigDb(Long id) {
        this.id = id;
    }

    public ConfigDb(Long id, String mMoreUrl) {
        this.id = id;
        this.mMoreUrl = mMoreUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMMoreUrl() {
        return mMoreUrl;
    }

    public void setMMoreUrl(String mMoreUrl) {
        this.mMoreUrl = mMoreUrl;
    }

}

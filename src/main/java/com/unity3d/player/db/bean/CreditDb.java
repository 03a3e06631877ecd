/*
 * Entity pairing a package name with a credit amount and a flag that marks whether the credit was
 * already claimed. Dbutils.SaveCredit creates one row per package with the flag false, and
 * GetCredit sets the flag true when it hands out the amount.
 */
package com.unity3d.player.db.bean;

public class CreditDb {

    private Long id;
    /**
     * Boxed Boolean: GetCredit unboxes it, so a null here makes that claim return 0.
     */
    private Boolean getted;
    private Integer credit;
    private String packname;

    public CreditDb() {
    }

    public CreditDb(Long id) {
        this.id = id;
    }

    public CreditDb(Long id, Boolean getted, Integer credit, String packname) {
        this.id = id;
        this.getted = getted;
        this.credit = credit;
        this.packname = packname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getGetted() {
        return getted;
    }

    public void setGetted(Boolean getted) {
        this.getted = getted;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

}

/*
 * Plain data holder for one row of the ADS_DB table that AdsDbDao maps it to. It has a nullable
 * id, string fields, an int weight and show count, three boolean flags and a long pick time. The
 * all-arguments constructor takes values in the table's column order, which AdsDbDao.readEntity
 * relies on.
 */
package com.unity3d.player.db.bean;

public class AdsDb {

    /**
     * Null until the row is inserted; AdsDbDao then sets it to the row id SQLite assigned, because
     * a null id leaves the primary key unbound.
     */
    private Long id;
    private String adid;
    private String adtype;
    private String adtitle;
    private String adcontent;
    /**
     * Stored in a NOT NULL column, like every primitive field here; new AdsDb() leaves it at 0 and
     * the flags below at false.
     */
    private int adweight;
    private boolean isForce;
    private boolean isEc;
    private boolean isClicked;
    private long pickTime;
    private int showTimes;
    private String adurl;
    private String iconUrl;
    private String bigUrl;
    private String packName;

    public AdsDb() {
    }

    /**
     * Argument order must match columns 0 to 14, since AdsDbDao.readEntity passes cursor values by
     * position; swapping two String parameters would still compile and silently mix the fields.
     */
    public AdsDb(Long id, String adid, String adtype, String adtitle, String adcontent, int adweight, boolean isForce, boolean isEc, boolean isClicked, long pickTime, int showTimes, String adurl, String iconUrl, String bigUrl, String packName) {
        this.id = id;
        this.adid = adid;
        this.adtype = adtype;
        this.adtitle = adtitle;
        this.adcontent = adcontent;
        this.adweight = adweight;
        this.isForce = isForce;
        this.isEc = isEc;
        this.isClicked = isClicked;
        this.pickTime = pickTime;
        this.showTimes = showTimes;
        this.adurl = adurl;
        this.iconUrl = iconUrl;
        this.bigUrl = bigUrl;
        this.packName = packName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public String getAdcontent() {
        return adcontent;
    }

    public void setAdcontent(String adcontent) {
        this.adcontent = adcontent;
    }

    public int getAdweight() {
        return adweight;
    }

    public void setAdweight(int adweight) {
        this.adweight = adweight;
    }

    /**
     * AdsDbDao calls these getIsX and setIsX accessors by name, so renaming them breaks the
     * mapping.
     */
    public boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean getIsEc() {
        return isEc;
    }

    public void setIsEc(boolean isEc) {
        this.isEc = isEc;
    }

    public boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    /**
     * A long, bound and read back as a 64-bit integer, so it holds values beyond the int range.
     */
    public long getPickTime() {
        return pickTime;
    }

    public void setPickTime(long pickTime) {
        this.pickTime = pickTime;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

}

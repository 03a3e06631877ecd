/*
 * Entity for rating state: a quit count, a minimum star value and whether rating is done.
 * Dbutils.InitDBs seeds a row with 0 quits, minimum star 4 and not rated. GetRateDb returns the
 * row with the highest id, and SaveRateDb inserts the row when its id is null and updates it
 * otherwise.
 */
package com.unity3d.player.db.bean;

public class RateDb {

    private Long id;
    private Integer mQuitTimes;
    private Integer mMinStar;
    private Boolean mIsRated;

    public RateDb() {
    }

    public RateDb(Long id) {
        this.id = id;
    }

    public RateDb(Long id, Integer mQuitTimes, Integer mMinStar, Boolean mIsRated) {
        this.id = id;
        this.mQuitTimes = mQuitTimes;
        this.mMinStar = mMinStar;
        this.mIsRated = mIsRated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMQuitTimes() {
        return mQuitTimes;
    }

    public void setMQuitTimes(Integer mQuitTimes) {
        this.mQuitTimes = mQuitTimes;
    }

    public Integer getMMinStar() {
        return mMinStar;
    }

    public void setMMinStar(Integer mMinStar) {
        this.mMinStar = mMinStar;
    }

    public Boolean getMIsRated() {
        return mIsRated;
    }

    public void setMIsRated(Boolean mIsRated) {
        this.mIsRated = mIsRated;
    }

}

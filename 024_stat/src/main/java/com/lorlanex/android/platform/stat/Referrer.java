/*
 * Holds one in-memory set of event-tracing parameters, shared through a single instance created
 * when the class loads. Callers record the page, seat and seat number an event belongs to. They
 * also report each newly shown Activity or Fragment name. Each report moves the prior current name
 * into the matching previous field, so after two reports the object holds the last two names of
 * that kind. print writes the page fields to the log.
 */
package com.lorlanex.android.platform.stat;

import android.util.Log;

/**
 * 用单例模式在内存中存储事件溯源参数
 */
public class Referrer {

    private Referrer() {
    }

    /**
     * Created during class initialization, so getInstance never returns null.
     */
    private static Referrer sReferrer = new Referrer();

    public static Referrer getInstance() {
        return sReferrer;
    }

    /**
     * 座位号
     */
    private String seatNum;

    /**
     * 所属页面
     */
    private String belongPage;

    /**
     * 所属座位
     */
    private String belongSeat;

    /**
     * 当前Activity路径
     */
    private String mCurrentActivityPageName;

    /**
     * 当前Fragment路径
     */
    private String mCurrentFragmentPageName;

    /**
     * 前一个Activity路径
     */
    private String mPrevActivityPageName;

    /**
     * 前一个Fragment路径
     */
    private String mPrevFragmentPageName;

    /**
     * Sets all three source fields at once and replaces any earlier values, null included.
     */
    public void set(String belongPage, String belongSeat, String seatNum){
        this.belongPage = belongPage;
        this.belongSeat = belongSeat;
        this.seatNum = seatNum;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getBelongPage() {
        return belongPage;
    }

    public void setBelongPage(String belongPage) {
        this.belongPage = belongPage;
    }

    public String getBelongSeat() {
        return belongSeat;
    }

    public void setBelongSeat(String belongSeat) {
        this.belongSeat = belongSeat;
    }

    public String getCurrentActivityPageName() {
        return mCurrentActivityPageName;
    }

    /**
     * The old current name must be saved before it is overwritten. Setting "Home" then "Detail"
     * leaves previous "Home" and current "Detail".
     */
    public void setCurrentActivityPageName(String currentActivityPageName) {
        mPrevActivityPageName = mCurrentActivityPageName;
        mCurrentActivityPageName = currentActivityPageName;
    }

    public String getCurrentFragmentPageName() {
        return mCurrentFragmentPageName;
    }

    /**
     * Same shift as for Activities, kept separately, so Fragment changes do not affect the
     * Activity history.
     */
    public void setCurrentFragmentPageName(String currentFragmentPageName) {
        mPrevFragmentPageName = mCurrentFragmentPageName;
        mCurrentFragmentPageName = currentFragmentPageName;
    }

    public String getPrevActivityPageName() {
        return mPrevActivityPageName;
    }

    /**
     * Overrides the previous name directly and leaves the current one as it is.
     */
    public void setPrevActivityPageName(String prevActivityPageName) {
        this.mPrevActivityPageName = prevActivityPageName;
    }

    public String getPrevFragmentPageName() {
        return mPrevFragmentPageName;
    }

    public void setPrevFragmentPageName(String prevFragmentPageName) {
        this.mPrevFragmentPageName = prevFragmentPageName;
    }

    /**
     * Logs at info level under the "Referrer" tag.
     */
    public void print() {
        final StringBuilder sb = new StringBuilder("Referrer{");
        sb.append("belongPage='").append(belongPage).append('\'');
        sb.append(", belongSeat='").append(belongSeat).append('\'');
        sb.append(", mCurrentActivityPageName='").append(mCurrentActivityPageName).append('\'');
        sb.append(", mCurrentFragmentPageName='").append(mCurrentFragmentPageName).append('\'');
        sb.append(", mPrevActivityPageName='").append(mPrevActivityPageName).append('\'');
        sb.append(", mPrevFragmentPageName='").append(mPrevFragmentPageName).append('\'');
        sb.append('}');
        Log.i("Referrer", sb.toString());
    }
}

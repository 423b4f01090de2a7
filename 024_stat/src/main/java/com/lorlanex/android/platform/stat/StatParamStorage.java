/*
 * Keeps one set of event-tracing parameters per integer key in memory, inside a lazily created
 * single instance. getStatParams creates and stores an empty StatParams the first time a key is
 * requested. Later calls with that key return the same object, so changes made by one caller are
 * seen by the others. setStatParams replaces whatever is stored under a key.
 */
package com.lorlanex.android.platform.stat;

import android.util.Log;
import android.util.SparseArray;

/**
 * 用单例模式在内存中按key存储事件溯源参数
 */
public class StatParamStorage {

    /**
     * Named keys for the collection. The SparseArray accepts any other int as well.
     */
    public static final int KEY_DISCOVER = 0;
    public static final int KEY_WECHAT_SALE_OFFICIAL_ACCOUNT_DIVERSION = 1;

    /**
     * The holder class is initialized only on the first getInstance call, so the instance is
     * created then, and class initialization runs that creation once.
     */
    private static class Holder {
        private static StatParamStorage mInstance = new StatParamStorage();
    }

    public static StatParamStorage getInstance() {
        return Holder.mInstance;
    }

    private StatParamStorage() {
    }

    /**
     * The initial capacity of 2 matches the two key constants, and the array grows if more keys
     * are stored.
     */
    private SparseArray<StatParams> mStatParamCollection = new SparseArray<>(2);

    public StatParams getStatParams(int key) {
        // A key with nothing stored gives null here. An empty StatParams is stored first, so the
        // caller never gets null and receives the same object on later calls.
        if (mStatParamCollection.get(key) == null) {
            StatParams statParams = new StatParams();
            setStatParams(key, statParams);
        }
        return mStatParamCollection.get(key);
    }

    /**
     * Overwrites any object already under the key. Storing null makes the next getStatParams
     * create a fresh empty one.
     */
    public void setStatParams(int key, StatParams referrer) {
        mStatParamCollection.put(key, referrer);
    }


    /**
     * Has the same fields and shifting setters as Referrer, but each key gets its own instance.
     */
    public static class StatParams {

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
         * Saves the old current name as previous before replacing it. For example, setting "A"
         * then "B" leaves previous "A" and current "B".
         */
        public void setCurrentActivityPageName(String currentActivityPageName) {
            mPrevActivityPageName = mCurrentActivityPageName;
            mCurrentActivityPageName = currentActivityPageName;
        }

        public String getCurrentFragmentPageName() {
            return mCurrentFragmentPageName;
        }

        public void setCurrentFragmentPageName(String currentFragmentPageName) {
            mPrevFragmentPageName = mCurrentFragmentPageName;
            mCurrentFragmentPageName = currentFragmentPageName;
        }

        public String getPrevActivityPageName() {
            return mPrevActivityPageName;
        }

        public void setPrevActivityPageName(String prevActivityPageName) {
            mPrevActivityPageName = prevActivityPageName;
        }

        public String getPrevFragmentPageName() {
            return mPrevFragmentPageName;
        }

        public void setPrevFragmentPageName(String prevFragmentPageName) {
            mPrevFragmentPageName = prevFragmentPageName;
        }

        /**
         * Logs under the "Referrer" tag in the same layout as Referrer.print.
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
}

/*
 * Holds the home course page data as an ordered list of (type, items) sections, plus an app
 * activity and cache info. The type constants are the section and view types that
 * HomeCourseAdapterV2 uses to choose each row's holder. The two helpers report how many items the
 * trailing recommend section holds and whether any live section is present.
 */
package com.lorlanex.android.examchannel;

import androidx.core.util.Pair;

import com.edu24.data.server.entity.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseBean {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_HOLIDAY_AD = 2;
    public static final int TYPE_HOT_CATEGORY = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_WECHAT_SALE = 5;
    public static final int TYPE_TRIAL_GOODS = 6;
    public static final int TYPE_EXCELLENT_GOODS = 7;
    public static final int TYPE_GIFT = 8;
    public static final int TYPE_RECOMMEND_GOODS_TITLE = 9;
    public static final int TYPE_RECOMMEND_GOODS = 10;
    public static final int TYPE_LIVE_TITLE = 11;
    /**
     * The adapter returns this type and TYPE_NO_MORE for its single trailing row, the empty view
     * and the "no more" footer.
     */
    public static final int TYPE_EMPTY = 12;
    public static final int TYPE_NO_MORE = 13;
    public static final int TYPE_VIDEO = 14;

    /**
     * Each pair's first is one of the TYPE_ constants above; the second is that section's items,
     * whose element class depends on the type.
     */
    private List<Pair<Integer, List<?>>> mPairs = new ArrayList<>(4);
    private AppActivity mAppActivity;

    private HomeCourseCacheBean mCacheBean;
    private boolean isCache;

    public List<Pair<Integer, List<?>>> getPairs() {
        return mPairs;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here too.
     */
    public void setPairs(List<Pair<Integer, List<?>>> pairs) {
        mPairs = pairs;
    }

    public void addPair(Pair<Integer, List<?>> pair) {
        mPairs.add(pair);
    }

    public void addPair(int index, Pair<Integer, List<?>> pair) {
        mPairs.add(index, pair);
    }

    public AppActivity getAppActivity() {
        return mAppActivity;
    }

    public void setAppActivity(AppActivity appActivity) {
        mAppActivity = appActivity;
    }

    /**
     * Only the last section is checked. For example, sections ending in [RECOMMEND_GOODS with 12
     * items] give 12, while a list ending in any other type gives 0, even if a recommend section
     * appears earlier.
     */
    public int hotGoodsSize() {
        int size = 0;
        if (mPairs.size() > 0) {
            Pair<Integer, List<?>> pair = mPairs.get(mPairs.size() - 1);
            if (pair != null
                    && pair.first != null
                    && pair.first == HomeCourseBean.TYPE_RECOMMEND_GOODS
                    && pair.second != null) {
                return pair.second.size();
            }
        }
        return size;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public HomeCourseCacheBean getCacheBean() {
        return mCacheBean;
    }

    public void setCacheBean(HomeCourseCacheBean cacheBean) {
        this.mCacheBean = cacheBean;
    }

    /**
     * A live section counts as soon as its list is non-null, even if that list is empty.
     */
    public boolean hasLive() {
        if (mPairs.size() > 0) {
            for (Pair<Integer, List<?>> pair : mPairs) {
                if (pair.first != null && pair.first == HomeCourseBean.TYPE_LIVE && pair.second != null) {
                    return true;
                }
            }
        }
        return false;
    }

}

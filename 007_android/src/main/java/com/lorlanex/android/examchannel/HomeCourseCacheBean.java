/*
 * Holds a set of home-page server responses in one mutable object, each set and read through its
 * own accessor pair, plus enableCache(), which reports whether enough is present for the object to
 * be used. Eight of the fields decide enableCache(). The id lists, the recommendation list, the
 * group id list and the video list are carried but never checked there. The homeLiveListRes field
 * carries an @Expose annotation that turns off both Gson directions for it.
 */
package com.lorlanex.android.examchannel;

import com.edu24.data.server.mall.response.CategoryAndIconListRes;
import com.edu24.data.server.mall.response.GoodsGroupIdListRes;
import com.edu24.data.server.mall.response.LongArrayRes;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.edu24.data.server.response.HomeAdRes;
import com.edu24.data.server.response.HomeLiveListRes;
import com.edu24.data.server.response.NewBannerRes;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.google.gson.annotations.Expose;
import com.lorlanex.android.examchannel.model.HomeMallVideo;

import java.util.List;

/**
 * A plain holder with no constructor logic, so every field starts null until its setter runs.
 */
public class HomeCourseCacheBean {
    private NewBannerRes newBannerRes;
    private CategoryAndIconListRes appCategoryRes;
    private HomeAdRes homeAdRes;
    /**
     * Both flags are false. The annotation only matters to a Gson built with
     * excludeFieldsWithoutExposeAnnotation(), which then skips this field on both write and read.
     */
    @Expose(serialize = false, deserialize = false)
    private HomeLiveListRes homeLiveListRes;
    private GoodsGroupRes trialGoodsGroupRes;
    private GoodsGroupRes excellentGoodsGroupRes;
    private GoodsGroupRes recommendGoodsGroupRes;
    private ISaleBean iSaleBean;
    /**
     * Id lists for the three goods groups, kept beside the matching GoodsGroupRes fields but not
     * counted by enableCache().
     */
    private LongArrayRes trialGoodsGroupIdsRes;
    private LongArrayRes excellentGoodsGroupIdsRes;
    private LongArrayRes recommendGoodsGroupIdsRes;
    private RecommendListRes recommendListRes;
    /**
     * Read and written through getGoodsGroupIdListRes and setGoodsGroupIdListRes, whose names drop
     * the m prefix.
     */
    private GoodsGroupIdListRes mGoodsGroupIdListRes;
    private List<HomeMallVideo> mMallVideoList;

    /**
     * Returns true as soon as any one of the eight listed fields is non-null, and false when all
     * eight are null. For example, an object holding only mMallVideoList and recommendListRes
     * gives false, while one holding only iSaleBean gives true. Adding a field to this check
     * changes the answer for objects that hold only that field.
     */
    public boolean enableCache() {
        return null != newBannerRes || null != appCategoryRes || null != homeAdRes ||
                null != homeLiveListRes || null != trialGoodsGroupRes || null != excellentGoodsGroupRes
                || null != recommendGoodsGroupRes || null != iSaleBean;
    }

    public NewBannerRes getNewBannerRes() {
        return newBannerRes;
    }

    public void setNewBannerRes(NewBannerRes newBannerRes) {
        this.newBannerRes = newBannerRes;
    }

    public HomeAdRes getHomeAdRes() {
        return homeAdRes;
    }

    public void setHomeAdRes(HomeAdRes homeAdRes) {
        this.homeAdRes = homeAdRes;
    }

    public HomeLiveListRes getHomeLiveListRes() {
        return homeLiveListRes;
    }

    public void setHomeLiveListRes(HomeLiveListRes homeLiveListRes) {
        this.homeLiveListRes = homeLiveListRes;
    }

    public GoodsGroupRes getTrialGoodsGroupRes() {
        return trialGoodsGroupRes;
    }

    public void setTrialGoodsGroupRes(GoodsGroupRes trialGoodsGroupRes) {
        this.trialGoodsGroupRes = trialGoodsGroupRes;
    }

    public GoodsGroupRes getExcellentGoodsGroupRes() {
        return excellentGoodsGroupRes;
    }

    public void setExcellentGoodsGroupRes(GoodsGroupRes excellentGoodsGroupRes) {
        this.excellentGoodsGroupRes = excellentGoodsGroupRes;
    }

    public GoodsGroupRes getRecommendGoodsGroupRes() {
        return recommendGoodsGroupRes;
    }

    public void setRecommendGoodsGroupRes(GoodsGroupRes recommendGoodsGroupRes) {
        this.recommendGoodsGroupRes = recommendGoodsGroupRes;
    }

    public CategoryAndIconListRes getAppCategoryRes() {
        return appCategoryRes;
    }

    public void setAppCategoryRes(CategoryAndIconListRes appCategoryRes) {
        this.appCategoryRes = appCategoryRes;
    }

    public LongArrayRes getTrialGoodsGroupIdsRes() {
        return trialGoodsGroupIdsRes;
    }

    public void setTrialGoodsGroupIdsRes(LongArrayRes trialGoodsGroupIdsRes) {
        this.trialGoodsGroupIdsRes = trialGoodsGroupIdsRes;
    }

    public LongArrayRes getExcellentGoodsGroupIdsRes() {
        return excellentGoodsGroupIdsRes;
    }

    public void setExcellentGoodsGroupIdsRes(LongArrayRes excellentGoodsGroupIdsRes) {
        this.excellentGoodsGroupIdsRes = excellentGoodsGroupIdsRes;
    }

    public LongArrayRes getRecommendGoodsGroupIdsRes() {
        return recommendGoodsGroupIdsRes;
    }

    public void setRecommendGoodsGroupIdsRes(LongArrayRes recommendGoodsGroupIdsRes) {
        this.recommendGoodsGroupIdsRes = recommendGoodsGroupIdsRes;
    }

    public RecommendListRes getRecommendListRes() {
        return recommendListRes;
    }

    public void setRecommendListRes(RecommendListRes recommendListRes) {
        this.recommendListRes = recommendListRes;
    }

    public GoodsGroupIdListRes getGoodsGroupIdListRes() {
        return mGoodsGroupIdListRes;
    }

    public void setGoodsGroupIdListRes(GoodsGroupIdListRes goodsGroupIdListRes) {
        mGoodsGroupIdListRes = goodsGroupIdListRes;
    }

    public ISaleBean getISaleBean() {
        return iSaleBean;
    }

    public void setISaleBean(ISaleBean iSaleBean) {
        this.iSaleBean = iSaleBean;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getMallVideoList().
     */
    public void setMallVideoList(List<HomeMallVideo> mallVideoList) {
        mMallVideoList = mallVideoList;
    }

    public List<HomeMallVideo> getMallVideoList() {
        return mMallVideoList;
    }
}

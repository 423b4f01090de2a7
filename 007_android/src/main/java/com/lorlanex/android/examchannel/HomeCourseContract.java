package com.lorlanex.android.examchannel;

import com.edu24.data.server.study.entity.NewBannerBean;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;

/**
 * Pairs the home course tab view with its presenter.
 */
public interface HomeCourseContract {

    /**
     * Callbacks the presenter calls with loaded data.
     */
    interface HomeTabMvpView extends MvpView {
        /**
         * 发现 Model 获取成功
         * @param data
         */
        void onGetDiscoverModelSuccess(HomeCourseBean data);

        void onGetDiscoverModelFailure(Throwable throwable);

        /**
         * 悬浮窗数据
         * @param data
         */
        void onGetFloatBanner(NewBannerBean data);
    }

    /**
     * Requests that the view triggers; results come back through HomeTabMvpView.
     */
    interface HomeTabMvpPresenter<V extends MvpView> extends MvpPresenter<V> {

        /**
         * 获取发现数据
         */
        void getDiscoverModel(String passport, int categoryId, boolean hasData, int type, String page);

        /**
         * 获取热门课程
         */
        void getHotGoods(int intentExamId, int pageIndex, int pageSize);


        void updateIntentExam();

        /**
         * 获取浮窗数据
         * @param secondCategoryId 二级分类id
         */
        void getFloatBanner(int secondCategoryId);

        /**
         * 更新直播订阅状态
         * @param liveId 直播id
         * @param isSubscribe 订阅状态
         */
        void updateLiveSubscribeState(long liveId, int isSubscribe);

        /**
         * 获取攻略
         * @param passport
         * @param secondCategoryId 二级分类id
         */
        void getStrategy(String passport, int secondCategoryId);
    }
}

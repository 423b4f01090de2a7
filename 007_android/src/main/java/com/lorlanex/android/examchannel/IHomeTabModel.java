/*
 * Declares the home tab's data source as RxJava Observables for course content (a `load` and a
 * `cache` variant), a hot goods group and an event advertisement, plus one blocking method that
 * updates a live session's subscribe state.
 */
package com.lorlanex.android.examchannel;

import androidx.annotation.WorkerThread;

import com.edu24.data.server.response.ActivityRes;
import com.edu24.data.server.response.GoodsGroupRes;

import rx.Observable;

public interface IHomeTabModel {

    Observable<HomeCourseBean> load(String accountToken, int examinationId, boolean attendId, int contact, String userBlockId);

    Observable<GoodsGroupRes> getHotGoods(int productId, int classifyId, int goodsTypeId);

    Observable<ActivityRes> getEventAd();

    /**
     * Takes the same arguments as `load` except `attendId`.
     */
    Observable<HomeCourseBean> cache(String accountToken, int examinationId, int contact, String userBlockId);

    @WorkerThread
    void updateLiveSubscribeState(long liveId, int state);
}

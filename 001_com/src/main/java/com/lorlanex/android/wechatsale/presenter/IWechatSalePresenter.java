/*
 * Presenter contract implemented by WechatSalePresenter: each method starts one asynchronous
 * request that reports to an IWechatSaleMVPView. The five lookups deliver a sale bean, and
 * bindCourseAssist delivers a bound assistant.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter;

public interface IWechatSalePresenter extends MvpPresenter<IWechatSaleMVPView> {
    /**
     * 获取课程运营微信
     */
    void getCourseAssist(String token, int secondCategoryId);

    /**
     * 获取课程老师信息
     */
    void getCourseTeacher(long courseId);

    /**
     * 获取banner位的老师信息
     */
    void getTeacherByBannerId(long bannerId);

    /**
     * 获取icon位的老师信息
     */
    void getTeacherByIconId(long iconId);

    /**
     * 获取直播课程助教
     */
    void getLiveAssist(String edu24olToken, long lid);

    /**
     * 绑定课程运营
     */
    void bindCourseAssist(String token, int secondCategoryId, String bindType);
}

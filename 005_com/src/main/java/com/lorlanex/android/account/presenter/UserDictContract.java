/*
 * Defines the MVP pair for loading user dictionary lists. The presenter takes an array of
 * dictionary types and a flag. The view's success and failure callbacks get the same flag back, so
 * the view can tell whether a loading dialog was shown for that request.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;

public interface UserDictContract {

    interface View extends MvpView {
        /**
         * 获取用户字典列表成功回调
         *
         * @param userInfoDicListBean
         * @param isShowLoadingDialog
         */
        void onGetUserAgentDicListSuccess(UserInfoDicListBean userInfoDicListBean, boolean isShowLoadingDialog);

        /**
         * 获取用户字典列表失败回调
         *
         * @param throwable
         * @param isShowLoadingDialog
         */
        void onGetUserAgentDicListFailed(Throwable throwable, boolean isShowLoadingDialog);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * 获取用户字典列表
         *
         * @param dicTypes
         * @param isShowLoadingDialog
         */
        void getUserAgentDicList(int[] dicTypes, boolean isShowLoadingDialog);
    }
}

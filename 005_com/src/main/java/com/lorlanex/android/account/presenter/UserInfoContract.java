package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.response.UserResponseRes;

public interface UserInfoContract {

    /**
     * Extends the dictionary view, so an info screen must also handle the dictionary callbacks.
     */
    interface View extends UserDictContract.View{
        /**
         * 获取用户信息成功回调
         *
         * @param userInfoResBean
         */
        void onGetUserInfoSuccess(UserInfoResBean userInfoResBean);

        /**
         * 获取用户信息失败回调
         *
         * @param throwable
         */
        void onGetUserInfoFailed(Throwable throwable);

        /**
         * 更新用户信息成功回调
         *
         * @param data
         */
        void onUpDateUserInfoSuccess(UserResponseRes.UserResponseData data, String value, UserInfoUpdateType type);

        /**
         * 更新用户信息失败回调
         *
         * @param throwable
         */
        void onUpDateUserInfoFailed(Throwable throwable);
    }

    /**
     * Inherits getUserAgentDicList, so an implementer also provides the dictionary request.
     */
    interface Presenter<V extends UserInfoContract.View> extends UserDictContract.Presenter<V> {

        /**
         * 根据用户id获取用户信息
         *
         * @param token Token
         * @param userId 用户id
         * @param queryType
         */
        void getUserInfo(String token, long userId, int queryType);

        /**
         * 更新用户信息
         *
         * @param uid
         * @param token
         * @param value
         * @param type
         */
        void updateUserInfo(long uid,String token,String value,UserInfoUpdateType type);
    }
}

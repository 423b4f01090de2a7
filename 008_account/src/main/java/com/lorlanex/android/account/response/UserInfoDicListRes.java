package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.UserInfoDicListBean;

/**
 * A UserBaseRes carrying a UserInfoDicListBean in data, which can be read directly or through
 * getData.
 */
public class UserInfoDicListRes extends UserBaseRes {

    public UserInfoDicListBean data;

    public UserInfoDicListBean getData() {
        return data;
    }
}

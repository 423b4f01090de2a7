/*
 * Nickname and avatar URL carried by a third-party login or bind request.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * 账户中心 - 微信登录、微信绑定 参数bean
 */
public class ThirdAddInfoBean implements Serializable {

    public String nickName;
    public String avatarUrl;

}

/*
 * Serializable public-field holder, so it can be passed whole through an Intent extra or Bundle.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;

public class ThirdLoginBindBean implements Serializable {

    /**
     *  微信：
     *  登录：返回 openId、unionId、weChatName、weChatAvatarUrl
     *  绑定：返回 openId、unionId
     */

    public String openId;
    public String unionId;
    public String weChatName;
    public String weChatAvatarUrl;

}

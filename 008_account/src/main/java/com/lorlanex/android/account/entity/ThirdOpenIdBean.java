/*
 * One third-party identity entry for the thirdOpenid list in BindThirdUserReqBean.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * 账户中心 - 微信登录、微信绑定 参数bean
 */
public class ThirdOpenIdBean implements Serializable {

    public String srvName;
    public String openId;
    /**
     * 来源类型：8：微信；
     */
    public int source;

}

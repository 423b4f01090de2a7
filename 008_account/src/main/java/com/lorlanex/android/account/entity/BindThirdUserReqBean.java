/*
 * Request body adding uid, token, a sort id, a list of third-party open ids and extra profile info
 * to the base fields.
 */
package com.lorlanex.android.account.entity;

import java.util.List;

/**
 * 账户中心 - 微信登录、微信绑定 参数bean
 */
public class BindThirdUserReqBean extends BaseUserRequestBean {

    public long uid;
    public String token;
    public String sortId;
    public List<ThirdOpenIdBean> thirdOpenid;
    public ThirdAddInfoBean thirdAddInfo;

}

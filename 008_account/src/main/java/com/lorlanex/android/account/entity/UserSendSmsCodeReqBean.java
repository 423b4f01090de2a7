/*
 * Request body for sending an SMS code. optStr names the code's purpose with one of the OPT_
 * values, the same strings that smsVerify in IUserApi takes.
 */
package com.lorlanex.android.account.entity;

public class UserSendSmsCodeReqBean extends BaseUserRequestBean {
	//短信验证码
	public static final String OPT_REGISTER = "register";
	public static final String OPT_LOGIN = "login";
	public static final String OPT_RESETPWD = "resetpwd";
	public static final String OPT_BINDPHONE = "bindphone";
	/**
	 * formsubmit and userLogoff are purposes not listed in the optStr note below.
	 */
	public static final String OPT_FORMSUBMIT = "formsubmit";
	public static final String OPT_USER_LOGOFF = "userLogoff";

    public String phone;
    public long uid;
    public String deviceId;
    public long smsTime;
    public String sigKey;
    // sms短信验证码
    // register 注册
    // login 登录
    // resetpwd 重置密码
    // bindphone 绑定手机号码
    public String optStr;
    public String traceInfo;
}

/*
 * Account user model filled by Gson: fields with SerializedName take lower-camel JSON keys such as
 * id and name, while unannotated fields such as mob, sec, msgInfo and secToken map by their own
 * names. Besides profile values like balance, score and nickname, it carries login-check data:
 * msgInfo holds the rejection text, while secInfo and secToken hold extra verification data for
 * when a code must be entered. cloneUser copies part of another user into this instance in place.
 */
package com.lorlanex.android.account.entity;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Needed because the Java fields start with capitals; without the annotation Gson would look
     * for keys such as Id and Name.
     */
    @SerializedName(value = "id")
    private long Id;
    @SerializedName(value = "name")
    private String Name;
    @SerializedName(value = "balance")
    private float Balance;     //余额
    @SerializedName(value = "examBalance")
    private float ExamBalance;
    @SerializedName(value = "score")
    private float Score;        //积分
    /**
     * Starts as an empty string, so a new User, or one whose JSON has no passport key, returns
     * empty rather than null; an explicit JSON null still sets null.
     */
    @SerializedName(value = "passport")
    private String Passport = "";
    @SerializedName(value = "face")
    private String Face;
    @SerializedName(value = "isOld")
    private boolean IsOld;

    @SerializedName(value = "webId")
    private int WebId;

    @SerializedName(value = "addTime")
    private String AddTime;

    @SerializedName(value = "msgTitle")
    private String MsgTitle;

    @SerializedName(value = "msgContent")
    private String MsgContent;

    /**
     * No SerializedName here, so Gson reads the key isMobileVerified; the same holds for the
     * unannotated fields down to email.
     */
    private boolean isMobileVerified;

    private String mob;

    private String sec;

    // 登录时用户信息校验，校验不通过对应的提示文字，校验通过为null或空字符串
    private MsgInfo msgInfo;

    // 登录时用户信息校验，如果需要输入验证码增加的秒验数据
    private String secInfo;

    // 重登时如果需要输入验证码增加的校验token
    private String secToken;

    //昵称
    private String nickName;

    private String email;

    /**
     * Stays null when the JSON has no subAccount object, so callers check it before calling its
     * methods.
     */
    @SerializedName(value = "subAccount")
    private SubAccount subAccount;


    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public float getExamBalance() {
        return ExamBalance;
    }

    public void setExamBalance(float examBalance) {
        ExamBalance = examBalance;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        Score = score;
    }

    public String getPassport() {
        return Passport;
    }

    public void setPassport(String passport) {
        Passport = passport;
    }

    public String getFace() {
        return Face;
    }

    public void setFace(String face) {
        Face = face;
    }

    public boolean isOld() {
        return IsOld;
    }

    public void setOld(boolean old) {
        IsOld = old;
    }

    public int getWebId() {
        return WebId;
    }

    public void setWebId(int webId) {
        WebId = webId;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public boolean isMobileVerified() {
        return isMobileVerified;
    }

    public void setMobileVerified(boolean mobileVerified) {
        isMobileVerified = mobileVerified;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public MsgInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getSecInfo() {
        return secInfo;
    }

    public void setSecInfo(String secInfo) {
        this.secInfo = secInfo;
    }

    public String getSecToken() {
        return secToken;
    }

    public void setSecToken(String secToken) {
        this.secToken = secToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public SubAccount getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(SubAccount subAccount) {
        this.subAccount = subAccount;
    }

    /**
     * Overwrites id, balance, score, exam balance, name, passport, message title and content, sec,
     * face and nickname from user. IsOld, WebId, AddTime, isMobileVerified, mob, msgInfo, secInfo,
     * secToken, email and subAccount keep this object's values. A null user throws
     * NullPointerException on the first read.
     */
    public void cloneUser(User user) {
        Id = user.Id;
        Balance = user.Balance;
        Score = user.Score;
        ExamBalance = user.ExamBalance;
        Name = user.Name;
        Passport = user.Passport;
        MsgTitle = user.MsgTitle;
        MsgContent = user.MsgContent;
        sec = user.sec;
        Face = user.Face;

        nickName = user.nickName;
    }
}

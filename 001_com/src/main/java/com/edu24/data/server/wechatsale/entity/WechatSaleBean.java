/*
 * Holds a teacher's sale code and answers the ISaleBean questions from its fields, the same way
 * CrmSaleCodeBean does. It adds data of its own: avatar, saleIconDescription, channel and
 * diversionType. Setters for fromPage, remark, title and secondCategoryName let a caller adjust a
 * code before passing it on, for example as the JSON from getJsonString. The getPllUpMiniPramaPath
 * pair and the customer-service and article path methods build mini-program paths from id and
 * qrCodeType. addTeacherPathString is the label table that both bean kinds use.
 */
package com.edu24.data.server.wechatsale.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * A teacher's (or assistant's, or official account's) sale QR code, as the server sends it and as
 * the pages pass it to each other in JSON.
 */
public class WechatSaleBean implements ISaleBean {

    /** The channel of codes that come from the Beikao partner; their mini-program path carries the order. */
    public static final String CHANNEL_BEIKAO = "beikao";
    /** What an official-account code leads to after a live appointment: a customer-service message or an article. */
    public static final int DIVERSION_CUSTOMER_SERVICE_MSG = 1;
    public static final int DIVERSION_OFFICIAL_ACCOUNT_ARTICLE = 2;

    private long id;
    private String name;
    private String avatar;
    private String wechatNo;
    private String qrCodeUrl;
    private int qrCodeType;
    private String addText;
    private String title;
    private String description;
    private String remark;
    private String saleIcon;
    private String saleIconDescription;
    private String entranceDescription;
    private int bindCount;
    private String bindCountDescription;
    private long addEndTime;
    private String successMessage;
    private String secondCategoryName;
    private String courseId;
    private String courseCategory;
    private String courseName;
    private String goodsId;
    private String goodsCategory;
    private String goodsTitle;
    /**
     * Starts at 0, which matches no FROM_PAGE constant, so every isFrom check is false until
     * setFromPage marks the asking page.
     */
    private int fromPage;
    /**
     * Compared with CHANNEL_BEIKAO by wechatFromBeikao. Because equals is called on the constant,
     * a null channel gives false rather than an exception.
     */
    private String channel;
    /**
     * Compared with the two DIVERSION constants. Any other value, 0 included, makes both diversion
     * checks false.
     */
    private int diversionType;

    /**
     * The value set here is read by the isFrom checks and goes along in getJsonString's output.
     */
    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Lets a caller replace remark, title and secondCategoryName before display. Their getters
     * then return the new values.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSaleIconDescription() {
        return saleIconDescription;
    }

    public boolean wechatFromBeikao() {
        return CHANNEL_BEIKAO.equals(channel);
    }

    public boolean isCustomerServiceMsgType() {
        return diversionType == DIVERSION_CUSTOMER_SERVICE_MSG;
    }

    public boolean isOfficialAccountArticleType() {
        return diversionType == DIVERSION_OFFICIAL_ACCOUNT_ARTICLE;
    }

    /** The mall mini-program page that adds this code's teacher for the user with this token. */
    public String getPllUpMiniPramaPath(int type, boolean isOfficialAccount, String token) {
        // Starts with ?id=, so every later key joins with &. For example, id 12, qrCodeType 3,
        // type 2, the official-account flag and token t give
        // pages/addTeacher/index?id=12&qrCodeType=3&type=2&officialAccount=1&token=t.
        StringBuilder path = new StringBuilder("pages/addTeacher/index?id=").append(id)
                .append("&qrCodeType=").append(qrCodeType).append("&type=").append(type);
        // The flag comes from the caller, not from qrCodeType, so it is added whenever the caller
        // passes true, whatever the code's type.
        if (isOfficialAccount) {
            path.append("&officialAccount=1");
        }
        // TextUtils.isEmpty is true for both null and an empty string, and either one leaves the
        // token key out entirely.
        if (!TextUtils.isEmpty(token)) {
            path.append("&token=").append(token);
        }
        return path.toString();
    }

    /** As above, for a channel's code: the channel type and the order it was bought with go along. */
    public String getPllUpMiniPramaPath(int type, boolean isOfficialAccount, String token, int channelType, long orderId) {
        // Appends to the base path, so channelType and orderId always come last, after the token
        // when one is given. For example, channelType 1 and orderId 99 add
        // &channelType=1&orderId=99.
        return getPllUpMiniPramaPath(type, isOfficialAccount, token) + "&channelType=" + channelType + "&orderId=" + orderId;
    }

    /**
     * This path and the article path below differ only in their page, and each takes id alone.
     * With id 12 this gives pages/officialAccount/customerService?id=12.
     */
    public String getCustomerServiceMsgWechatSaleBeanMiniPath() {
        return "pages/officialAccount/customerService?id=" + id;
    }

    public String getOfficialAccountWechatSaleBeanMiniPath() {
        return "pages/officialAccount/article?id=" + id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getWeChatNo() {
        return wechatNo;
    }

    @Override
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    @Override
    public int getQRCodeType() {
        return qrCodeType;
    }

    @Override
    public String getAddText() {
        return addText;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public String getBindCountDescription() {
        return bindCountDescription;
    }

    @Override
    public String getEntranceDescription() {
        return entranceDescription;
    }

    @Override
    public String getSaleIcon() {
        return saleIcon;
    }

    @Override
    public int getBindCount() {
        return bindCount;
    }

    @Override
    public long getAddEndTime() {
        return addEndTime;
    }

    @Override
    public String getSuccessMessage() {
        return successMessage;
    }

    @Override
    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    @Override
    public String getAddTeacherPathString() {
        // Delegates to the static table below, the same one CrmSaleCodeBean uses.
        return addTeacherPathString(qrCodeType);
    }

    @Override
    public String getCourseID() {
        return courseId;
    }

    @Override
    public String getCourseCategory() {
        return courseCategory;
    }

    @Override
    public String getCourseName() {
        return courseName;
    }

    @Override
    public String getGoodsID() {
        return goodsId;
    }

    @Override
    public String getGoodsCategory() {
        return goodsCategory;
    }

    @Override
    public String getGoodsTitle() {
        return goodsTitle;
    }

    @Override
    public String getJsonString() {
        // Gson writes every instance field, including fromPage, channel and diversionType, but not
        // the static constants. Null fields are left out by default.
        return new Gson().toJson(this);
    }

    @Override
    public boolean isOfficialAccount() {
        // Each type check compares qrCodeType with one ISaleBean constant, so at most one of the
        // four is true.
        return qrCodeType == QR_CODE_TYPE_OFFICIAL_ACCOUNT;
    }

    @Override
    public boolean isWechatPerson() {
        return qrCodeType == QR_CODE_TYPE_WECHAT_PERSON;
    }

    @Override
    public boolean isWechatGroup() {
        return qrCodeType == QR_CODE_TYPE_WECHAT_GROUP;
    }

    @Override
    public boolean isQQCodeType() {
        return qrCodeType == QR_CODE_TYPE_QQ;
    }

    @Override
    public boolean isFromPersonal() {
        return fromPage == FROM_PAGE_PERSONAL;
    }

    @Override
    public boolean isFromGoodsDetailOrLiveDetail() {
        // True for live or course, the two detail pages. Appointment success, personal and
        // distribution each have their own check.
        return fromPage == FROM_PAGE_LIVE || fromPage == FROM_PAGE_COURSE;
    }

    @Override
    public boolean isFromLiveAppointmentSuccess() {
        return fromPage == FROM_PAGE_LIVE_APPOINTMENT_SUCCESS;
    }

    @Override
    public boolean isFromDistribution() {
        return fromPage == FROM_PAGE_DISTRIBUTION;
    }

    /** The statistics' name of the add path for a QR code type. */
    static String addTeacherPathString(int qrCodeType) {
        // Package access shares this table with CrmSaleCodeBean. Each of the four QR code types
        // gets its fixed label, and any other value, including 0, gets an empty string, which the
        // statistics then receive as is.
        switch (qrCodeType) {
            case QR_CODE_TYPE_WECHAT_PERSON:
                return "个人微信";
            case QR_CODE_TYPE_WECHAT_GROUP:
                return "微信群";
            case QR_CODE_TYPE_OFFICIAL_ACCOUNT:
                return "公众号";
            case QR_CODE_TYPE_QQ:
                return "QQ群";
            default:
                return "";
        }
    }
}

package com.edu24.data.server.wechatsale.entity;

/**
 * What the add-teacher pages and widgets read from a sale QR code, whichever server shape it came in
 * (a teacher's WechatSaleBean or a CRM code's CrmSaleCodeBean).
 */
public interface ISaleBean {

    /** QR code types: a personal WeChat, a WeChat group, an official account, a QQ group. */
    int QR_CODE_TYPE_WECHAT_PERSON = 1;
    int QR_CODE_TYPE_WECHAT_GROUP = 2;
    int QR_CODE_TYPE_OFFICIAL_ACCOUNT = 3;
    int QR_CODE_TYPE_QQ = 4;

    /** Where the bean was asked for: a live, a course, a live appointment's success, the personal center, distribution. */
    int FROM_PAGE_LIVE = 1;
    int FROM_PAGE_COURSE = 2;
    int FROM_PAGE_LIVE_APPOINTMENT_SUCCESS = 3;
    int FROM_PAGE_PERSONAL = 4;
    int FROM_PAGE_DISTRIBUTION = 5;

    long getId();

    String getName();

    /** The WeChat number, or the QQ group number for a QQ code. */
    String getWeChatNo();

    String getQrCodeUrl();

    int getQRCodeType();

    String getAddText();

    String getTitle();

    String getDescription();

    String getRemark();

    String getBindCountDescription();

    String getEntranceDescription();

    String getSaleIcon();

    int getBindCount();

    /** Milliseconds since the epoch after which the code can no longer be added. */
    long getAddEndTime();

    String getSuccessMessage();

    String getSecondCategoryName();

    /** The add path as the statistics name it. */
    String getAddTeacherPathString();

    String getCourseID();

    String getCourseCategory();

    String getCourseName();

    String getGoodsID();

    String getGoodsCategory();

    String getGoodsTitle();

    String getJsonString();

    boolean isOfficialAccount();

    boolean isWechatPerson();

    boolean isWechatGroup();

    boolean isQQCodeType();

    boolean isFromPersonal();

    boolean isFromGoodsDetailOrLiveDetail();

    boolean isFromLiveAppointmentSuccess();

    boolean isFromDistribution();
}

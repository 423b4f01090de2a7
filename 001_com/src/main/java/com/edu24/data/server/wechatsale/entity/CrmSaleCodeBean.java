/*
 * Holds a CRM sale code and answers the ISaleBean questions from its own fields. qrCodeType picks
 * the kind of code and fromPage the page it was asked for, and each is tested against one
 * interface constant. Only terminalPage and entranceDescription can change after creation.
 * getMiniProgramPathV2 puts id, qrCodeType and terminalPage into a mini-program path, and
 * getJsonString turns the whole bean into JSON with Gson. The add path name comes from
 * WechatSaleBean's shared table, so both bean kinds report the same labels.
 */
package com.edu24.data.server.wechatsale.entity;

import com.google.gson.Gson;

/**
 * A sale QR code chosen by the CRM rules (by goods or by exam, for a terminal page), as the server
 * sends it; the home code is cached in this shape.
 */
public class CrmSaleCodeBean implements ISaleBean {

    private long id;
    private String name;
    private String wechatNo;
    private String qrCodeUrl;
    private int qrCodeType;
    private String addText;
    private String customAddButtonText;
    private String title;
    private String description;
    private String remark;
    private String saleIcon;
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
     * Has no setter here, so it keeps the value it was created with. A value of 0 matches none of
     * the FROM_PAGE constants, and then every isFrom method returns false.
     */
    private int fromPage;
    /**
     * getMiniProgramPathV2 reads this field, so call setTerminalPage first. Left unset, the field
     * is appended through string concatenation as the text null.
     */
    private String terminalPage;

    /**
     * Not part of ISaleBean, so a caller needs a CrmSaleCodeBean, not just an ISaleBean, to read
     * it.
     */
    public String getCustomAddButtonText() {
        return customAddButtonText;
    }

    public void setTerminalPage(String terminalPage) {
        this.terminalPage = terminalPage;
    }

    /**
     * Lets a caller replace the entrance text that getEntranceDescription later returns.
     */
    public void setEntranceDescription(String entranceDescription) {
        this.entranceDescription = entranceDescription;
    }

    /** The mall mini-program page that adds this code for the user, with the page it was shown on. */
    public String getMiniProgramPathV2(String appId, long uid, String token) {
        // The token key is always present and is left empty when token is null. For example, id 7,
        // qrCodeType 1, terminalPage home, appId a, uid 5 and a null token give
        // pages/addTeacher/crm?id=7&qrCodeType=1&terminalPage=home&appId=a&uid=5&token=.
        return "pages/addTeacher/crm?id=" + id + "&qrCodeType=" + qrCodeType + "&terminalPage=" + terminalPage
                + "&appId=" + appId + "&uid=" + uid + "&token=" + (token == null ? "" : token);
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
        // Uses WechatSaleBean's package-private table, so any type outside the four known ones
        // gives an empty string here as well.
        return WechatSaleBean.addTeacherPathString(qrCodeType);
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
        // Builds a new Gson on each call and writes every instance field, including fromPage and
        // terminalPage. Gson leaves null fields out by default.
        return new Gson().toJson(this);
    }

    @Override
    public boolean isOfficialAccount() {
        // Each type check compares qrCodeType with one interface constant. At most one of the four
        // is true, and none is true for any other value.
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
        // True for either of two pages, live (1) or course (2).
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
}

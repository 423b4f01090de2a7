/*
 * Request body that adds five strings, optUser, accessToken, opToken, operator and phoneOperator,
 * to the base request fields. Unlike most sibling beans it keeps them private behind getter and
 * setter pairs, and each setter stores its argument as given, with no null or format check.
 */
package com.lorlanex.android.account.entity;

public class GetMobileV2Bean extends BaseUserRequestBean {

    private String optUser;

    private String accessToken;

    private String opToken;

    private String operator;

    private String phoneOperator;

    public String getOptUser() {
        return optUser;
    }

    public void setOptUser(String optUser) {
        this.optUser = optUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpToken() {
        return opToken;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPhoneOperator() {
        return phoneOperator;
    }

    public void setPhoneOperator(String phoneOperator) {
        this.phoneOperator = phoneOperator;
    }
}

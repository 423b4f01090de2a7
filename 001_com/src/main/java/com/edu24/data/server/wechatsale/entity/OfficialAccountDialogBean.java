package com.edu24.data.server.wechatsale.entity;

import com.google.gson.Gson;

/**
 * What the appointment-success popup needs besides the code: the object booked (id, type), the
 * category it belongs to (objId, name), the admin module that holds the official account, and the
 * tips shown when there is none.
 */
public class OfficialAccountDialogBean {

    private long id;
    private int type;
    private long objId;
    private String module;
    private String secondCategoryName;
    private String successTips;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }
}

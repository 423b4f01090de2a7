/*
 * Holds a second-level category's id, name, alias and list of sub-categories through plain getters
 * and setters, and chooses which label to show.
 */
package com.lorlanex.android.studycenter.model;

import android.text.TextUtils;

import java.util.List;

public class SCSecondCategoryBean {
    private int secondCategoryId;
    private String secondCategoryName;
    private String secondCategoryAlias;
    private List<SCCategoryListBean> categoryList;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getSecondCategoryAlias() {
        return secondCategoryAlias;
    }

    public void setSecondCategoryAlias(String secondCategoryAlias) {
        this.secondCategoryAlias = secondCategoryAlias;
    }

    public List<SCCategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<SCCategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns the alias when it is non-null and non-empty, otherwise the name, which may itself be
     * null; e.g. alias null and name "Math" gives "Math".
     */
    public String getAliasOrName(){
        if (!TextUtils.isEmpty(secondCategoryAlias)){
            return secondCategoryAlias;
        }
        return secondCategoryName;
    }
}

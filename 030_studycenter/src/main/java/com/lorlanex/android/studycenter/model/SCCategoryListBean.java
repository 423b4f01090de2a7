/*
 * Holds one category's id and name behind plain getters and setters. It carries no SerializedName,
 * so Gson matches the JSON keys to these field names as written.
 */
package com.lorlanex.android.studycenter.model;

/** One category of a second category (SCSecondCategoryBean.categoryList). */
public class SCCategoryListBean {
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

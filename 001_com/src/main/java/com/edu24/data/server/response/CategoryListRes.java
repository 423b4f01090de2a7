package com.edu24.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The exam categories (second categories) by id and name. */
public class CategoryListRes extends BaseRes {
    public List<Category> data;

    public static class Category {
        public int id;
        public String name;
    }
}

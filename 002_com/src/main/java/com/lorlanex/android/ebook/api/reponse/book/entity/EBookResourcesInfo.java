package com.lorlanex.android.ebook.api.reponse.book.entity;

/** One e-book as the server lists it: its file (downloadUrl), cover (gifUrl) and categories. */
public class EBookResourcesInfo {
    public long id;
    public int productId;
    public String productName;
    public int objType;
    public String downloadUrl;
    public String name;
    public String gifUrl;
    public int categoryId;
    public int secondCategory;
}

package com.edu24.data.server.entity;

/** A banner or ad of the home page; adBannerType 1 is a holiday ad. */
public class NewBanner {
    public long id;
    public String pic;
    public String title;
    public String url;
    public int adBannerType;
}

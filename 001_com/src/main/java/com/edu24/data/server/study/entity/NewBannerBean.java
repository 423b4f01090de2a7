package com.edu24.data.server.study.entity;

/** The float banner of the home page. */
public class NewBannerBean {
    public long id;
    public String pic;
    public String title;
    public String url;
}

package com.edu24.data.server.entity;

/** An app activity (event ad). */
public class AppActivity {
    public long id;
    public String title;
    public String pic;
    public String url;
}

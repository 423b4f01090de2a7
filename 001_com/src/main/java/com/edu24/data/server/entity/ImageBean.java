package com.edu24.data.server.entity;

/** An image with its size in pixels. */
public class ImageBean {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Holds one item of parsed HTML content; HtmlParser builds it with type "text" and a value, or
 * type "image" with a URL and size. Both constructors copy width and height into initWidth and
 * initHeight, which keep that starting size after the public width and height are changed.
 */
package com.app.utils.htmlparser;

import java.io.Serializable;

public class HtmlElement implements Serializable {
    public String type;
    public String url;
    public String value;
    public long width;
    public long height;
    public String color;
    public int bold;

    public long initWidth;
    public long initHeight;


    public HtmlElement(String type, String url, String value, long width, long height, String color, int bold) {
        this.type = type;
        this.url = url;
        this.value = value;
        this.width = width;
        this.height = height;
        this.color = color;
        this.bold = bold;

        this.initWidth = width;
        this.initHeight = height;
    }

    /**
     * Leaves color null and bold 0.
     */
    public HtmlElement(String type, String url, String value, long width, long height) {
        this.type = type;
        this.url = url;
        this.value = value;
        this.width = width;
        this.height = height;

        this.initWidth = width;
        this.initHeight = height;
    }
}

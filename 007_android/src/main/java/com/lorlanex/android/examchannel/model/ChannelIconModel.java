/*
 * Holds one icon grid cell: display fields plus either category data or a link URL, depending on
 * which constructor builds it. No setters exist, so every field is fixed after construction, and
 * the getters expose them through IChannelIcon.
 */
package com.lorlanex.android.examchannel.model;

/** One cell of the home icon grid: a category entry (type 1) or a link icon (type 2). */
public class ChannelIconModel implements IChannelIcon {
    private final int type;
    private int secondCategoryId;
    private boolean isAll;
    private String url;
    private final String title;
    private final String imageUrl;
    private final String tag;

    /**
     * Category form: url stays null, so getUrl returns null for cells built this way.
     */
    public ChannelIconModel(int type, int secondCategoryId, boolean isAll, String title, String imageUrl, String tag) {
        this.type = type;
        this.secondCategoryId = secondCategoryId;
        this.isAll = isAll;
        this.title = title;
        this.imageUrl = imageUrl;
        this.tag = tag;
    }

    /**
     * Link form: secondCategoryId stays 0 and isAll stays false, so the URL is the only target a
     * link cell carries.
     */
    public ChannelIconModel(int type, String url, String title, String imageUrl, String tag) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.tag = tag;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    @Override
    public boolean isAll() {
        return isAll;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getType() {
        return type;
    }

    /** No image tag: the text tag is shown when given. */
    @Override
    public int getTagImageResId() {
        return 0;
    }
}

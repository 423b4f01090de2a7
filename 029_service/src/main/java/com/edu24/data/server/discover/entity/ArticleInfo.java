package com.edu24.data.server.discover.entity;

import java.io.Serializable;

/**
 * Written from its callers: a discover (community) article as the share code reads it.
 */
public class ArticleInfo implements Serializable {
    public long id;
    public String title;
    public String content;
    public String shareUrl;

    /** What share stats and link titles name the article by: its title, else its text. */
    public String getShareStatContent() {
        return title != null && !title.isEmpty() ? title : content;
    }
}

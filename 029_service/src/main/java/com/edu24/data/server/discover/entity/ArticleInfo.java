package com.edu24.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers: a discover (community) article as the share code reads it.
 */
public class ArticleInfo implements Serializable {
    public long id;
    public String title;
    public String content;
    public String shareUrl;
    /** 0 dynamic, 1 article, 2 video. */
    public int contentType;
    public long viewCount;
    public int replyCount;
    public String longPic;
    public String gifUrl;
    public int gifWidth;
    public int gifHeight;
    public Picture customPic;
    public List<Picture> shortArticlePictures;
    public List<ArticleTopic> articleTopics;
    public Author author;
    /** Cover pictures by scene (1 list, 2 video card, ...). */
    public List<ScenePicture> coverImages;

    /** The cover picture made for the scene, else the long picture. */
    public String getCoverImageByScene(int scene) {
        if (coverImages != null) {
            for (ScenePicture picture : coverImages) {
                if (picture.scene == scene) {
                    return picture.url;
                }
            }
        }
        return longPic;
    }

    public static class Picture implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public static class ScenePicture implements Serializable {
        public int scene;
        public String url;
    }

    public static class Author implements Serializable {
        public long id;
        public String name;
        public String pic;
        public boolean isV;
    }

    /** What share stats and link titles name the article by: its title, else its text. */
    public String getShareStatContent() {
        return title != null && !title.isEmpty() ? title : content;
    }
}

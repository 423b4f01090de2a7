package com.edu24.data.db.entity;

/** Links a lesson to its course, category and goods, with its local download and watch state. */
public class DBLessonRelation {
    public int courseId;
    public int categoryId;
    public int goodsId;
    public int lessonId;
    public long resourceId;
    public Long lessonDownloadId;
    public Integer lessonCanDownload;
    public Integer lessonWatchStatus;

    public long getSafeLessonDownloadId() {
        return lessonDownloadId == null ? 0 : lessonDownloadId;
    }

    public Integer getLessonCanDownload() {
        return lessonCanDownload;
    }

    public Integer getLessonWatchStatus() {
        return lessonWatchStatus;
    }
}

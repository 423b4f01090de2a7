/*
 * Holds one row linking a lesson to ids for its course, category, goods and resource, plus
 * optional download and watch values. DBLessonRelationDao binds these plain fields and fills them.
 * The int and long fields map to NOT NULL columns and default to 0 on a new object, while the
 * three boxed fields may be null and map to nullable columns. getSafeLessonDownloadId gives
 * callers a primitive view of the download id.
 */
package com.edu24.data.db.entity;

/** Links a lesson to its course, category and goods, with its local download and watch state (greenDAO entity; table DBLESSON_RELATION). */
public class DBLessonRelation {
    /**
     * Row key; null before insert and set from the generated row id afterwards.
     */
    private Long id;
    private int courseId;
    private int categoryId;
    private int goodsId;
    private int lessonId;
    private long resourceId;
    /**
     * The three boxed fields below can hold null, which is stored as SQL NULL instead of 0.
     */
    private Long lessonDownloadId;
    private Integer lessonCanDownload;
    private Integer lessonWatchStatus;

    public DBLessonRelation() {
    }

    public DBLessonRelation(Long id, int courseId, int categoryId, int goodsId, int lessonId, long resourceId, Long lessonDownloadId, Integer lessonCanDownload, Integer lessonWatchStatus) {
        this.id = id;
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.lessonId = lessonId;
        this.resourceId = resourceId;
        this.lessonDownloadId = lessonDownloadId;
        this.lessonCanDownload = lessonCanDownload;
        this.lessonWatchStatus = lessonWatchStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public Long getLessonDownloadId() {
        return lessonDownloadId;
    }

    public void setLessonDownloadId(Long lessonDownloadId) {
        this.lessonDownloadId = lessonDownloadId;
    }

    public Integer getLessonCanDownload() {
        return lessonCanDownload;
    }

    public void setLessonCanDownload(Integer lessonCanDownload) {
        this.lessonCanDownload = lessonCanDownload;
    }

    public Integer getLessonWatchStatus() {
        return lessonWatchStatus;
    }

    public void setLessonWatchStatus(Integer lessonWatchStatus) {
        this.lessonWatchStatus = lessonWatchStatus;
    }

    /**
     * Unboxes lessonDownloadId with null mapped to 0, so callers get 0 rather than a
     * NullPointerException when no id is stored; a stored 0 looks the same.
     */
    public long getSafeLessonDownloadId() {
        return lessonDownloadId == null ? 0 : lessonDownloadId;
    }
}

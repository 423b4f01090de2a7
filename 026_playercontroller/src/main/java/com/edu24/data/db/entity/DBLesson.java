/*
 * Holds one lesson row as plain fields with getters and setters. DBLessonDao fills it when reading
 * and reads from it when binding. The boxed fields may be null and are stored as SQL NULL.
 * resource_id is a primitive long, so it always has a value and defaults to 0 on a new object. The
 * full constructor takes the fields in the table's column order.
 */
package com.edu24.data.db.entity;

/** A lesson as stored locally (greenDAO entity; table DBLESSON). */
public class DBLesson {
    /**
     * Row key; null until the entity is inserted, when DBLessonDao writes the generated id back.
     */
    private Long id;
    private Integer study_progress;
    private String download_url;
    private Integer duration;
    private Integer finish_rate;
    private String title;
    /**
     * hd_url, md_url and sd_url are three separate nullable fields, each stored independently of
     * download_url.
     */
    private String hd_url;
    private String md_url;
    private String sd_url;
    /**
     * Primitive and NOT NULL in the table, so an unset value is stored as 0.
     */
    private long resource_id;

    public DBLesson() {
    }

    public DBLesson(Long id, Integer study_progress, String download_url, Integer duration, Integer finish_rate, String title, String hd_url, String md_url, String sd_url, long resource_id) {
        this.id = id;
        this.study_progress = study_progress;
        this.download_url = download_url;
        this.duration = duration;
        this.finish_rate = finish_rate;
        this.title = title;
        this.hd_url = hd_url;
        this.md_url = md_url;
        this.sd_url = sd_url;
        this.resource_id = resource_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStudy_progress() {
        return study_progress;
    }

    public void setStudy_progress(Integer study_progress) {
        this.study_progress = study_progress;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getFinish_rate() {
        return finish_rate;
    }

    public void setFinish_rate(Integer finish_rate) {
        this.finish_rate = finish_rate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getMd_url() {
        return md_url;
    }

    public void setMd_url(String md_url) {
        this.md_url = md_url;
    }

    public String getSd_url() {
        return sd_url;
    }

    public void setSd_url(String sd_url) {
        this.sd_url = sd_url;
    }

    public long getResource_id() {
        return resource_id;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }
}

package com.edu24.data.db.entity;

/** A lesson as stored locally (only the fields the study center fills). */
public class DBLesson {
    public Integer study_progress;
    public String download_url;
    public Integer duration;
    public Integer finish_rate;
    public String title;
    public String hd_url;
    public String md_url;
    public String sd_url;
    public long resource_id;
}

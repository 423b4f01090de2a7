package com.edu24.data.server.entity;

/** A course the user has, as the server sends it; stored locally per user (greenDAO entity; table COURSE). */
public class Course {
    public Long id;
    public int course_id;
    public long userId;
    public String name;
    public int category;
    public int second_category;

    public Course() {
    }

    public Course(Long id, int course_id, long userId, String name, int category, int second_category) {
        this.id = id;
        this.course_id = course_id;
        this.userId = userId;
        this.name = name;
        this.category = category;
        this.second_category = second_category;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSecond_category() {
        return second_category;
    }

    public void setSecond_category(int second_category) {
        this.second_category = second_category;
    }
}

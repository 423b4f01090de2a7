/*
 * Gson maps the snake_case keys, such as teacher_name and lesson_count, onto these public fields
 * through their SerializedName.
 */
package com.edu24.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** The course shown above a lesson list. */
public class LessonListHeaderCourseInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("teacher_name")
    public String teacherName;
    @SerializedName("lesson_count")
    public int lessonCount;
}

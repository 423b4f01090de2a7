package com.edu24.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** The user's learning log of a course: the lesson last learned. */
public class LastLearnLesson {
    @SerializedName("last_lesson")
    public LastLesson lastLesson;

    public static class LastLesson {
        @SerializedName("lesson_id")
        public int lessonId;
        @SerializedName("course_id")
        public int courseId;
        @SerializedName("title")
        public String title;
        /** Play position, seconds. */
        @SerializedName("position")
        public long position;
        @SerializedName("update_time")
        public long updateTime;
    }
}

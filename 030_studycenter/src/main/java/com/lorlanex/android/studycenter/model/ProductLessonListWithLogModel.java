/*
 * Holds a course id, header course info and a last-lesson record together with that course's
 * lesson groups; the fields are public and assigned directly, with no checks.
 */
package com.lorlanex.android.studycenter.model;

import com.edu24.data.server.entity.LastLearnLesson;
import com.edu24.data.server.entity.LessonListHeaderCourseInfo;

import java.util.List;

/**
 * 带学习记录的课节列表model
 */
public class ProductLessonListWithLogModel {
    public int courseId;
    public LastLearnLesson.LastLesson lastLesson;
    public LessonListHeaderCourseInfo course;

    public List<ProductRecordLessonListModel> lessonListModels;
}

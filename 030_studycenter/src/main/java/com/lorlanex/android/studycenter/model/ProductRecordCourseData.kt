/*
 * Gson model of a recorded-course payload: lessons split into "new" and "old" lists, plus the
 * last-learned log and course header. Each field stays null when its key is absent.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.edu24.data.server.entity.LastLearnLesson
import com.edu24.data.server.entity.LessonListHeaderCourseInfo
import com.google.gson.annotations.SerializedName

@Keep
class ProductRecordCourseData {

    @SerializedName("new")
    var newLessons: List<ProductRecordLessonInfo>? = null

    @SerializedName("old")
    var oldLessons: List<ProductRecordLessonInfo>? = null

    @SerializedName("log")
    var lastLearnLesson: LastLearnLesson? = null

    @SerializedName("course")
    var course: LessonListHeaderCourseInfo? = null
}

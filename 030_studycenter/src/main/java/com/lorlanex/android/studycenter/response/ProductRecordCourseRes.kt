/*
 * Wraps the recorded-course payload in the shared response base and reports whether it holds new
 * or old lessons.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.studycenter.model.ProductRecordCourseData

/**
 * desc  : 产品录播课程信息
 */
@Keep
class ProductRecordCourseRes: BaseRes() {

    /**
     * 课程信息
     */
    var data: ProductRecordCourseData? = null
        /**
         * Code outside this class can read the payload but not replace it.
         */
        private set

    /**
     * Returns false when data is null, because the safe call then yields null and isNullOrEmpty
     * treats null as empty.
     */
    fun hasNewLesson(): Boolean {
        return data?.newLessons.isNullOrEmpty().not()
    }

    fun hasOldLesson(): Boolean {
        return data?.oldLessons.isNullOrEmpty().not()
    }

}

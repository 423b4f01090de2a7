/*
 * Keeps one lazily created, process-wide ExposureStatManager whose only state is the mutable
 * resumeSecondCategoryId.
 */
package com.lorlanex.android.examchannel.stat

/**
 * 课程曝光打点二级分类ID
 */
class ExposureStatManager private constructor() {
    var resumeSecondCategoryId = 0

    companion object {
        val innerInstance : ExposureStatManager by lazy { HOLDER.INSTANCE }

        @JvmStatic
        fun getInstance(): ExposureStatManager = innerInstance
    }

    private object HOLDER {
        val INSTANCE = ExposureStatManager()
    }
}

/*
 * Keeps one shared nullable course id, which only traceCourseId sets and reset clears.
 */
package com.lorlanex.android.account

object TrailCourseSession {
    var trialCourseId: Long? = null
        private set

    fun traceCourseId(trialCourseId: Long) {
        this.trialCourseId = trialCourseId
    }

    fun reset() {
        trialCourseId = null
    }
}

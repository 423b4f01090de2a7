/*
 * Carries a prediction duration whose initializer gives -1 unless something else sets it.
 */
package com.lorlanex.android.studycenter.model

class VirtualTeacherTextDriveData {
    val predictionDuration: Long = -1
}

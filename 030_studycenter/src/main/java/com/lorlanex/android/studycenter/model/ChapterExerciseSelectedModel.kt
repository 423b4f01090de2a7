/*
 * Mutable holder for two TypeData lists and a saved UserChapterExerciseLogData; every property
 * stays null until a caller assigns it.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.lorlanex.android.studycenter.response.TypeData
import com.lorlanex.android.studycenter.response.UserChapterExerciseLogData

@Keep
class ChapterExerciseSelectedModel {
    var questionTypeList: MutableList<TypeData>? = null
    var questionStatusList: MutableList<TypeData>? = null
    var userSaveSelected: UserChapterExerciseLogData? = null
}

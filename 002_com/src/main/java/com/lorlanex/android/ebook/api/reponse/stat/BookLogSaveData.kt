/*
 * Response payload holding failedBizUuidList and lastPullTime, which defaults to 0 when not
 * passed.
 */
package com.lorlanex.android.ebook.api.reponse.stat

data class BookLogSaveData(
    val failedBizUuidList: List<String>?,
    val lastPullTime: Long? = 0
)

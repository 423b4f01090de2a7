/*
 * Holds one video resource as parsed from JSON by Gson and copies part of it onto a database
 * lesson entity. Every property has a default, so missing JSON keys fall back to empty strings or
 * zero.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.edu24.data.db.entity.DBLesson
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so Gson's
 * reflection still finds them.
 */
@Keep
data class VideoResource(
    @SerializedName("attachment")
    val attachment: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("download_url")
    val downloadUrl: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("file_resource_id")
    val fileResourceId: Int = 0,
    @SerializedName("finish_rate")
    val finishRate: Int = 0,
    @SerializedName("hd_url")
    val hdUrl: String = "",
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("md_url")
    val mdUrl: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("pak_url")
    val pakUrl: String = "",
    @SerializedName("sd_url")
    val sdUrl: String = "",
    @SerializedName("size")
    val size: Long = 0,
    @SerializedName("study_progress")
    val studyProgress: Int = 0,
) {
    /**
     * Overwrites nine fields of the given lesson in place; attachment, audioUrl, fileResourceId,
     * pakUrl and size are not copied.
     */
    fun fillData(dbLesson: DBLesson) {
        dbLesson.apply {
            study_progress = this@VideoResource.studyProgress
            download_url = this@VideoResource.downloadUrl
            // The qualifier is required because a bare duration inside apply would resolve to the
            // lesson's own field.
            duration = this@VideoResource.duration
            finish_rate = this@VideoResource.finishRate
            title = this@VideoResource.name
            hd_url = this@VideoResource.hdUrl
            md_url = this@VideoResource.mdUrl
            sd_url = this@VideoResource.sdUrl
            // The resource id goes into resource_id.
            resource_id = this@VideoResource.id
        }
    }
}

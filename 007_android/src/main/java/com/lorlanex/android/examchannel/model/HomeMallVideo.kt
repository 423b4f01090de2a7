/*
 * Holds the display fields of one mall video card; publisherName defaults to empty.
 */
package com.lorlanex.android.examchannel.model

data class HomeMallVideo(
        val id: Long,
        val coverImage: String,
        val title: String,
        val playCount: Long,
        val publisherName: String = "",
)

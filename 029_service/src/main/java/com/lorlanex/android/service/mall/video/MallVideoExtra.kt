package com.lorlanex.android.service.mall.video

import java.io.Serializable

/**
 * What the mall video page opens with: the video, its category, where it was tapped and the
 * section's strategy.
 */
data class MallVideoExtra(
        val id: Long,
        val secondCategoryId: Int,
        val belongPage: String,
        val belongSeat: String?,
        val seatNum: String,
        val strategyId: Int,
        val strategyTop: Int,
) : Serializable

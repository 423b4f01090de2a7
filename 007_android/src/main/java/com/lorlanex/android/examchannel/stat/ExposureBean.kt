/*
 * Records an adapter position with the times its exposure started and ended.
 */
package com.lorlanex.android.examchannel.stat

data class ExposureBean(
        val position: Int,
        val inTime: Long = 0,
        var outTime: Long = 0
)

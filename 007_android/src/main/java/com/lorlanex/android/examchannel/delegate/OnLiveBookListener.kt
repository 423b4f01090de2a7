/*
 * Callback for a booking tap on a live card; both arguments may be null.
 */
package com.lorlanex.android.examchannel.delegate

import android.view.View

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean

interface OnLiveBookListener {
    fun onBookClicked(view: View?, goodsLiveDetailBean: GoodsLiveDetailBean?)
}

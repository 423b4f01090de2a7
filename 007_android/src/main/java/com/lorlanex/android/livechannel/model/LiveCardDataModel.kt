/*
 * Pairs a recommend-list entry with its live detail, which stays null until bindLiveBean sets it.
 */
package com.lorlanex.android.livechannel.model

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.edu24.data.server.mall.response.RecommendListRes

class LiveCardDataModel : RecommendListRes.DataBean() {

    var data: GoodsLiveDetailBean? = null
}

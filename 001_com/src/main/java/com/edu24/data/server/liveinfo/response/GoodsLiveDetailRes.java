/*
 * Wraps one GoodsLiveDetailBean in a server response. The public data field starts null, and
 * nothing in this class sets it.
 */
package com.edu24.data.server.liveinfo.response;

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.server.BaseRes;

/** One live's detail. */
public class GoodsLiveDetailRes extends BaseRes {
    public GoodsLiveDetailBean data;
}

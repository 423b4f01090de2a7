package com.edu24.data.server.liveinfo.entity;

/** What a subscribed live offers next: 1 a QQ group, 2 a WeChat number, 3 an app to download. */
public class GoodsLiveSubscribeBean {
    public int type;
    public String qq;
    public String weixin;
    public String appid;
    public String androidDownloadUrl;
    public String description;
    /** A goods id, for the paid-live guide. */
    public String jumpLink;
}

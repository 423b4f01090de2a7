package com.edu24.data.server.liveinfo.entity;

/** A live's share content, handed on as is to the share listener. */
public class GoodsLiveShareBean {
}

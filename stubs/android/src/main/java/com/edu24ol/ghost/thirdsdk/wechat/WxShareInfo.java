// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.wechat;

/** A WeChat share the live room asks the host to send: to a chat (WxSession) or to Moments (WxTimeline). */
public class WxShareInfo {

    public enum Target {
        WxSession, WxTimeline
    }

    private final String appId;
    private final WxShareMedia media;
    private final Target target;
    private String title;
    private final String desc;
    private byte[] thumb;
    private final String buttonName;

    public WxShareInfo(String appId, WxShareMedia media, Target target, String title, String desc, String buttonName) {
        this.appId = appId;
        this.media = media;
        this.target = target;
        this.title = title;
        this.desc = desc;
        this.buttonName = buttonName;
    }

    public String getAppId() {
        return appId;
    }

    public WxShareMedia getMedia() {
        return media;
    }

    public Target getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public String getButtonName() {
        return buttonName;
    }
}

// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.wechat;

public class WxShareMediaWeb extends WxShareMedia {
    private final String url;

    public WxShareMediaWeb(String url) {
        this.url = url;
    }

    @Override
    public Type getType() {
        return Type.Web;
    }

    public String getUrl() {
        return url;
    }
}

// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.wechat;

public class WxShareMediaMiniProgram extends WxShareMedia {
    private final String userName;
    private final String path;
    private final String webPage;

    public WxShareMediaMiniProgram(String userName, String path, String webPage) {
        this.userName = userName;
        this.path = path;
        this.webPage = webPage;
    }

    @Override
    public Type getType() {
        return Type.MiniProgram;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getWebPage() {
        return webPage;
    }
}

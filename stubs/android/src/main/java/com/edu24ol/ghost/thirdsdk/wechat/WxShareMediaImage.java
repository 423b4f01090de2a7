// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.wechat;

public class WxShareMediaImage extends WxShareMedia {
    private final String path;

    public WxShareMediaImage(String path) {
        this.path = path;
    }

    @Override
    public Type getType() {
        return Type.Image;
    }

    public String getPath() {
        return path;
    }
}

// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.wechat;

/** What a WeChat share carries: a web page, an image or a mini-program. */
public abstract class WxShareMedia {

    public enum Type {
        Web, Image, MiniProgram
    }

    public abstract Type getType();
}

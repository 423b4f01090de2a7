/*
 * Enumerates the share targets a share panel can offer. Each one pairs an optional Umeng
 * SHARE_MEDIA platform, a Chinese display label and a mipmap icon resource. Constants with a null
 * media are in-app actions, such as saving to the album, generating an image or poster, posting to
 * the community or copying a link, and they carry no SDK platform. Callers read the three values
 * through getters. The media and icon setters change the single shared enum constant, so a change
 * shows up everywhere that constant is used for the rest of the process.
 */
package com.lorlanex.android.platform.model;

import com.lorlanex.android.platform.share.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareTypeModel {
    SHARE_WECHAT(SHARE_MEDIA.WEIXIN, "微信好友", R.mipmap.platform_ic_share_wechat),
    SHARE_WECHAT_FRIEND(SHARE_MEDIA.WEIXIN_CIRCLE, "朋友圈", R.mipmap.platform_ic_share_friends_circle),
    SHARE_WEIBO(SHARE_MEDIA.SINA, "新浪微博", R.mipmap.platform_ic_share_weibo),
    SHARE_DING_DING(SHARE_MEDIA.DINGTALK, "钉钉", R.mipmap.platform_ic_share_dingding),
    SHARE_WXWORK(SHARE_MEDIA.WXWORK, "企业微信", R.mipmap.platform_ic_share_wx_work),
    SHARE_QQ(SHARE_MEDIA.QQ, "QQ", R.mipmap.platform_ic_share_qq),
    @Deprecated
    SHARE_FORWARD_SQUARE(null, "发现广场", R.mipmap.platform_share_ic_share_forward_square),
    SHARE_QQ_ZONE(SHARE_MEDIA.QZONE, "QQ空间", R.mipmap.platform_ic_share_qq_qone),
    SHARE_SAVE_ALBUM(null, "保存到本地", R.mipmap.platform_ic_share_save_album),
    SHARE_GENERATE_IMAGES(null, "生成图片", R.mipmap.platform_ic_share_generate_images),
    /**
     * SHARE_PUBLISH_TO_COMMUNITY and SHARE_FORWARD_TO_COMMUNITY have the same label and icon, so
     * only the constant itself tells them apart.
     */
    SHARE_PUBLISH_TO_COMMUNITY(null, "分享至社区", R.mipmap.platform_ic_share_forward_square),
    SHARE_FORWARD_TO_COMMUNITY(null, "分享至社区", R.mipmap.platform_ic_share_forward_square),
    SHARE_COPY_LINK(null, "复制链接", R.mipmap.platform_ic_share_copy_link),
    SHARE_GENERATE_POSTER(null, "生成海报", R.mipmap.platform_ic_share_generate_images),
    ;

    /**
     * Null for the constants that are not tied to a Umeng platform, so a caller of getShareMedia()
     * must handle null.
     */
    private SHARE_MEDIA shareMedia;
    private String shareChannel;
    private int imageResId;

    ShareTypeModel(SHARE_MEDIA shareMedia, String shareChannel, int imageResId) {
        this.shareMedia = shareMedia;
        this.shareChannel = shareChannel;
        this.imageResId = imageResId;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    /**
     * Identity check against SHARE_WECHAT only. SHARE_WECHAT_FRIEND also uses a WeChat media but
     * returns false here.
     */
    public boolean isWeChatShare() {
        return SHARE_WECHAT == this;
    }

    public boolean isCopyLink() {
        return SHARE_COPY_LINK == this;
    }
}

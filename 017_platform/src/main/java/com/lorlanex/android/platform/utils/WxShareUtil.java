package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;

/**
 * Written from its callers: the older WeChat share helpers, taking a WeChat scene (SendMessageToWX.Req
 * WXSceneSession / WXSceneTimeline). Shares and mini-program launches go through {@link WxShareUtilV2}.
 */
public class WxShareUtil {

    private static String sAppId;

    public static void init(String appId) {
        sAppId = appId;
    }

    /** The WeChat app id given to init, or null. */
    public static String getAppId() {
        return sAppId;
    }

    public static void pullUpMiniProgram(Context context, String appId, String miniProgramId, String path) {
        WxShareUtilV2.pullUpMiniProgram(context, appId, miniProgramId, path);
    }

    /** JPEG bytes of the bitmap (null for null); with needRecycle the bitmap is recycled afterwards. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static void shareWeChatImg(Activity activity, Bitmap bitmap, int scene) {
        WxShareUtilV2.shareWeChatImg(activity, bitmap, media(scene));
    }

    public static void shareWeChatMiniProgramType(Activity activity, String mZhanRealmName, String title, String path,
                                                  String miniProgramID, Bitmap shareBitmap, boolean bitmapCenterCrop) {
        WxShareUtilV2.shareWeChatMiniProgramType(activity, mZhanRealmName, title, path, miniProgramID, shareBitmap, bitmapCenterCrop);
    }

    public static void shareWeChatWebType(Activity activity, int scene, String title, String url) {
        WxShareUtilV2.shareWeChatWebType(activity, media(scene), title, url);
    }

    private static SHARE_MEDIA media(int scene) {
        return scene == SendMessageToWX.Req.WXSceneTimeline ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}

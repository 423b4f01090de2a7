/*
 * Bridges the live classroom SDK's plugin interface to the host app. It handles Alipay and WeChat
 * payments, WeChat shares, opening the course centre, app routes and the assist mini program, and
 * analytics events. The int-returning methods use 0 to mean the request was handed off, and
 * negative values for local failures: -3 when WeChat is not installed, -2 for an unsupported
 * WeChat version or a home class that cannot be loaded, and -1 when WeChat rejects the send.
 * Alipay runs on its own thread, and its outcome reaches the main thread through PayBroadcast.
 * Share statistics read the lesson id and course name held statically in LiveEntrance.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.edu24ol.edu.EduActivity;
import com.edu24ol.edu.ILivePlugin;
import com.edu24ol.edu.PayBroadcast;
import com.edu24ol.edu.base.model.LiveEventModel;
import com.edu24ol.edu.component.share.ShareType;
import com.edu24ol.edu.module.assist.AssistData;
import com.edu24ol.ghost.thirdsdk.alipay.PayResultParser;
import com.edu24ol.ghost.thirdsdk.wechat.WxPayInfo;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareInfo;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareMediaImage;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareMediaMiniProgram;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareMediaWeb;
import com.google.gson.Gson;
import com.lorlanex.android.liveplatform.stat.LiveStat;
import com.lorlanex.android.platform.config.WXConfig;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ActivitiesStack;
import com.lorlanex.android.platform.utils.ImageUtil;
import com.lorlanex.android.platform.utils.WxShareUtil;
import com.lorlanex.android.service.ServiceFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.YLog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.UUID;

import rx.subscriptions.CompositeSubscription;

/**
 * The only instance field is a subscription group, which onActivityDestroy clears. Every other
 * call gets its activity or context passed in.
 */
public class LivePlugin implements ILivePlugin, Serializable {
    private static final String TAG = "LivePlugin";
    private CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public int aliPay(EduActivity activity, String payParams) {
        Log.i(TAG, "aliPay");
        // The thread runs PayTask.pay and waits for its result string there, not on the caller's
        // thread. The 0 returned here only reports that the thread started; the real outcome comes
        // later through PayBroadcast.
        AliPayThread payThread = new AliPayThread(activity, payParams);
        payThread.start();
        return 0;
    }

    @Override
    public int wechatPay(EduActivity activity, WxPayInfo wxPayInfo) {
        Log.i(TAG, "wechatPay");
        // The API is created and registered with the app id carried in the pay info, not a fixed
        // configured id.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayInfo.getAppId());
        api.registerApp(wxPayInfo.getAppId());
        // The checks run in order. A missing WeChat returns -3 before the API level is read, so it
        // never reaches the version test.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "尚未安装微信", Toast.LENGTH_SHORT).show();
            return -3;
        }
        // The API level reported by the installed WeChat must be at least this constant; otherwise
        // -2 is returned and nothing is sent.
        if (api.getWXAppSupportAPI() < 570425345) {
            Toast.makeText(activity, "微信版本不支持支付", Toast.LENGTH_SHORT).show();
            return -2;
        }

        // Every PayReq field is copied unchanged from wxPayInfo, apart from extData below.
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppId();
        request.partnerId = wxPayInfo.getPartnerId();
        request.prepayId = wxPayInfo.getPrepayId();
        request.packageValue = wxPayInfo.getPackageValue();
        request.nonceStr = wxPayInfo.getNonceStr();
        request.timeStamp = wxPayInfo.getTimeStamp();
        request.sign = wxPayInfo.getSign();

        // WeChat echoes extData back in the pay response, so this fixed marker identifies payments
        // started from the live class.
        request.extData = "from_live_class_sdk";
        // A true return only means WeChat accepted the request; the payment result arrives
        // separately.
        if (api.sendReq(request)) {
            return 0;
        } else {
            Toast.makeText(activity, "发送微信支付请求失败", Toast.LENGTH_SHORT).show();
            return -1;
        }
    }

    @Override
    public int wechatShare(Activity activity, WxShareInfo wxShareInfo) {
        Log.i(TAG, "wechatShare");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxShareInfo.getAppId());
        // Only installation is checked before the share is built.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "尚未安装微信", Toast.LENGTH_SHORT).show();
            return -3;
        }

        // The switch below fills these three values. shareType prefixes the transaction id, and
        // shareWay is the label reported to StatAgent.
        WXMediaMessage.IMediaObject mediaObject = null;
        String shareWay = "";
        String shareType = "";
        // One random uuid per share is both appended to the mini-program path and reported to
        // StatAgent, which ties the statistic to the exact path that was shared.
        String uuid = UUID.randomUUID().toString();
        switch (wxShareInfo.getMedia().getType()) {
            case Web: {
                // Each cast relies on getType() agreeing with the media's concrete class.
                WxShareMediaWeb contentData = (WxShareMediaWeb) wxShareInfo.getMedia();
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = contentData.getUrl();
                mediaObject = webpageObject;
                shareType = "webpage";
                shareWay = "链接";
                break;
            }
            case Image: {
                WxShareMediaImage contentData = (WxShareMediaImage) wxShareInfo.getMedia();
                WXImageObject imageObject = new WXImageObject();
                // Image shares pass a local file path to WeChat, not image bytes.
                imageObject.imagePath = contentData.getPath();
                mediaObject = imageObject;
                shareType = "image";
                shareWay = "图片";
                break;
            }
            case MiniProgram: {
                WxShareMediaMiniProgram contentData = (WxShareMediaMiniProgram) wxShareInfo.getMedia();
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.userName = contentData.getUserName();
                // 此处拼接分享id
                miniProgramObject.path = contentData.getPath() + "&appShareId=" + uuid;
                miniProgramObject.webpageUrl = contentData.getWebPage();
                miniProgramObject.miniprogramType = WXConfig.MINI_PROGRAM_TYPE;
                mediaObject = miniProgramObject;
                shareType = "miniprogram";
                shareWay = "小程序";
                // 将卡片背景图缩小一半并按 5:4 裁剪，作为缩略图
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_live_miniogram_card_bg);
                int minWidth = bitmap.getWidth() / 2;
                // The height keeps the bitmap's aspect ratio. A 1000x800 card gives minWidth 500
                // and minHeight 500*800/1000 = 400; multiplying before dividing avoids losing
                // precision to integer division.
                int minHeight = minWidth * bitmap.getHeight() / bitmap.getWidth();
                Bitmap tempBitmap = ImageUtil.compressByScale(bitmap, minWidth, minHeight);
                Bitmap shareBitmap = ImageUtil.cropImage(tempBitmap, 5, 4, true, true);
                // This replaces any thumbnail set by the caller, so mini-program cards carry the
                // card background.
                wxShareInfo.setThumb(ImageUtil.bitmapToByteArray(shareBitmap));

                // A title containing both marks is rebuilt around the text between the first 《 and
                // the first 》. For example, '直播《高数》第1讲' becomes '我正在观看【高数】'. Other titles are sent
                // unchanged.
                if (wxShareInfo.getTitle() != null && wxShareInfo.getTitle().contains("《") && wxShareInfo.getTitle().contains("》")) {
                    String title = wxShareInfo.getTitle();
                    String courseName = title.substring(title.indexOf("《") + 1, title.indexOf("》"));
                    wxShareInfo.setTitle("我正在观看【" + courseName + "】");
                }
                break;
            }
        }

        // The share is reported before sendReq, so the statistic is recorded whether or not the
        // send succeeds. Timeline targets are labelled 朋友圈 and every other target 微信好友.
        StatAgent.onAppShare(activity, "直播间", wxShareInfo.getTarget() == WxShareInfo.Target.WxTimeline ? "朋友圈" : "微信好友",
                LiveEntrance.mLessonId, LiveEntrance.mCourseName, shareWay, uuid, wxShareInfo.getButtonName());

        // thumbData is read back from wxShareInfo. Only the mini-program case generates one here;
        // other types use whatever the caller set.
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = wxShareInfo.getTitle();
        msg.description = wxShareInfo.getDesc();
        msg.thumbData = wxShareInfo.getThumb();
        msg.mediaObject = mediaObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The transaction is the share type followed by the current epoch millis, such as
        // 'webpage' plus that number.
        req.transaction = shareType + System.currentTimeMillis();
        // Any target other than WxTimeline is sent to a chat session.
        req.scene = wxShareInfo.getTarget() == WxShareInfo.Target.WxTimeline ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        if (api.sendReq(req)) {
            return 0;
        } else {
            Toast.makeText(activity, "发送微信分享请求失败", Toast.LENGTH_SHORT).show();
            return -1;
        }
    }

    @Override
    public int openCourseCenter(EduActivity activity) {
        Log.d(TAG, "onOpenCourseCenter");
        try {
            String className = "com.edu24ol.newclass.ui.home.HomeActivity";
            // The home activity is loaded by name. A ClassNotFoundException is printed and falls
            // through to return -2.
            Class<?> homeActivityClass = Class.forName(className);
            Intent intent = new Intent();
            intent.setClass(activity, homeActivityClass);
            intent.setAction("edu24ol.intent.action.MAIN");
            intent.putExtra("extra_switch_course_tab", true);
            activity.startActivity(intent);
            return 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return -2;
    }

    @Override
    public int openAppActivity(Context context, String s) {
        // Routing starts from the home activity on the activity stack, not from the passed
        // context, and 0 is returned whatever redirect does.
        Activity activity = ActivitiesStack.getInstance().getHomeActivity();
        ServiceFactory.getAppService().redirect(activity, s);
        return 0;
    }

    @Override
    public void openAssistMiniProgram(Context context, AssistData assistData) {
        try {
            // AssistData becomes a WechatSaleBean through a JSON round trip, so only fields whose
            // JSON names match carry over.
            Gson gson = new Gson();
            String json = gson.toJson(assistData);
            WechatSaleBean mWechatSaleBean = gson.fromJson(json, WechatSaleBean.class);
            // The launch uses the app's WeChat id, the mall mini-program id and a path built with
            // the user's token. Any exception here, including a failed conversion, is logged and
            // not rethrown.
            WxShareUtil.pullUpMiniProgram(context,
                    ServiceFactory.getAppService().getWeChatAppId(context),
                    ServiceFactory.getAppService().getWeChatMallMiniProgramID(context),
                    mWechatSaleBean.getPllUpMiniPramaPath(0, false, ServiceFactory.getAccountService().getHqToken()));
        } catch (Exception e) {
            YLog.error(this, "livePlugin openAssistMiniProgram failed", e);
        }
    }

    @Override
    public void updateEduToken(EduActivity eduActivity, boolean isEduToastTokenError) {
    }

    @Override
    public void onActivityResume(EduActivity activity) {
        Log.i(TAG, "onActivityResume");
    }

    @Override
    public void onActivityDestroy(EduActivity activity) {
        Log.i(TAG, "onActivityDestroy");
        // clear() unsubscribes everything in the group but leaves it usable, so the same plugin
        // can serve a later activity.
        mSubscription.clear();
    }

    @Override
    public void onEventReport(EduActivity eduActivity, LiveEventModel liveEventModel) {
        // Events with a null model or activity are dropped. Names other than the three below match
        // no branch and are ignored.
        if (liveEventModel == null || eduActivity == null) {
            return;
        }
        String eventName = liveEventModel.eventName;
        if ("LiveRoomClick".equals(eventName)) {
            LiveStat.onLiveRoomClick(eduActivity, liveEventModel.belongPage, liveEventModel.belongSeat, liveEventModel.buttonName,
                    liveEventModel.classID, liveEventModel.className, liveEventModel.CourselessonID, liveEventModel.CourselessonName, liveEventModel.examinationID,
                    liveEventModel.examinationName, liveEventModel.isFullScreen);
            // A room click whose shareType is Key is also reported as a copy-link share, with a
            // fresh uuid and the parent button's name.
            if (liveEventModel.shareType != null && liveEventModel.shareType == ShareType.Key) {
                // 埋点 分享
                String uuid = UUID.randomUUID().toString();
                StatAgent.onAppShare(eduActivity, "直播间", "复制链接",
                        LiveEntrance.mLessonId, LiveEntrance.mCourseName, "链接", uuid, liveEventModel.parentButtonName);
            }
        } else if ("LivePopClick".equals(eventName)) {
            LiveStat.onLivePopClick(eduActivity, liveEventModel.belongPage, liveEventModel.belongSeat, liveEventModel.cardType, liveEventModel.classID,
                    liveEventModel.className, liveEventModel.CourselessonID, liveEventModel.CourselessonName);
        } else if ("LiveRoomBuyClick".equals(eventName)) {
            LiveStat.onLiveRoomBuyClick(eduActivity, liveEventModel.belongPage, liveEventModel.belongSeat, liveEventModel.classID, liveEventModel.className,
                    liveEventModel.CourselessonID, liveEventModel.CourselessonName, liveEventModel.buttonName, liveEventModel.goodsGroupInfoModel);
        }
    }

    /**
     * Holds the activity only weakly, so a long payment does not keep it alive. Both the worker
     * and the posted result check it again, because it may finish in between.
     */
    private static class AliPayThread extends Thread {

        private WeakReference<Activity> ref;
        private String payParams;
        /**
         * Bound to the main looper, so results are delivered on the UI thread whichever thread
         * created this object.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public AliPayThread(Activity activity, String payParams) {
            ref = new WeakReference<Activity>(activity);
            this.payParams = payParams;
        }

        @Override
        public void run() {
            Activity activity = ref.get();
            // If the activity is already gone or finishing, no payment starts and no result is
            // broadcast.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            PayTask payTask = new PayTask(activity);
            String result = payTask.pay(payParams, true);

            notifyPayResult(result);
        }

        private void notifyPayResult(final String result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ref.get();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    // An empty result broadcasts nothing. Otherwise status 9000 maps to Success,
                    // 6001 to Cancel and 8000 to Waiting; any other status, including a null one,
                    // maps to Fail.
                    if (!TextUtils.isEmpty(result)) {
                        PayResultParser parser = new PayResultParser(result);
                        String resultStatus = parser.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            PayBroadcast.notifyAliPayResult(activity, PayBroadcast.Result.Success);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            PayBroadcast.notifyAliPayResult(activity, PayBroadcast.Result.Cancel);
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            PayBroadcast.notifyAliPayResult(activity, PayBroadcast.Result.Waiting);
                        } else {
                            PayBroadcast.notifyAliPayResult(activity, PayBroadcast.Result.Fail);
                        }
                    }
                }
            });
        }
    }
}

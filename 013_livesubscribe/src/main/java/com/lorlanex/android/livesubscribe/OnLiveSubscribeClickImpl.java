/*
 * Handles taps on a live lesson's subscribe or status control. Logged-out users are routed to
 * login. A subscribed lesson whose auditorium window contains the current time is entered
 * directly. Otherwise a subscribe request is sent, and its result may enter the room, open the
 * official-account diversion page and add a calendar reminder. The SubscribeBean, host Activity
 * and caller-owned CompositeSubscription are shared by every step, and a calendar info captured
 * after subscribing is later consumed by notifyHandleAddCalendarEvent(). A calendar-permission
 * denial is kept in shared preferences, so later prompts can be skipped.
 */
package com.lorlanex.android.livesubscribe;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.edu24.data.server.liveinfo.entity.GoodsLiveSubscribeBean;
import com.edu24.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.edu24.data.server.liveinfo.entity.SubscribeBean;
import com.edu24.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.edu24.data.server.wechatsale.response.WechatSaleRes;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatParamStorage;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.permission.CalendarReminderUtils;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.utils.permission.PermissionDelegateImpl;
import com.lorlanex.android.platform.utils.permission.PermissionUtil;
import com.lorlanex.android.platform.widgets.BulletinDialog;
import com.lorlanex.android.platform.widgets.HqDialog;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One instance serves one host Activity; the bean can be swapped with setSubscribeBean so a list
 * can reuse the same handler for different lessons.
 */
public class OnLiveSubscribeClickImpl {
    /**
     * Used for dialogs, routing, permission checks and preferences; the calendar prompt methods
     * return early when it is null, but commonPreference() and the routing calls read it directly.
     */
    private Activity mActivity;
    /**
     * Used for toasts, stat events, string resources and the clipboard service, so none of these
     * need the Activity.
     */
    private Context mApplicationContext;
    /**
     * Read at click time and again inside the network callback; its isSubscribe flag is set to
     * true on a successful subscribe, so the next click takes the enter-live branch instead of
     * subscribing again.
     */
    private SubscribeBean mSubscribeBean;
    /**
     * Owned by the caller; the subscribe request is added to it so the caller can cancel it
     * together with its other work, and it is also handed to the share listener.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set only after a successful subscribe outside the auditorium window; its handled flag
     * decides whether notifyHandleAddCalendarEvent() still prompts.
     */
    private LiveSubscriceCalendarInfo mLiveSubscriCalendarInfo;
    /**
     * Values for mShareSource: EXAM_CHANNEL changes the reservation stat event, while LIVE_COURSE
     * and LIVE_DETAIL are the only sources that log a share event in onShareUmStatic().
     */
    public final static int ENTER_SOURCE_LIVE_COURSE = 0;
    public final static int ENTER_SOURCE_EXAM_CHANNEL = 1;
    public final static int ENTER_SOURCE_LIVE_DETAIL = 2;
    public final static int ENTER_SOURCE_LIVE_CHANNEL = 3;

    /**
     * Defaults to 0, which is ENTER_SOURCE_LIVE_COURSE, when setShareSource is never called.
     */
    private int mShareSource;
    public OnSharePopWindowListener mOnSharePopWindowListener;

    /**
     * Supplies the share popup: the root view is asked for first, and the share bean is fetched
     * and onShare called only when that view is non-null.
     */
    public interface OnSharePopWindowListener {
        View getSharePopWindowRootView();
        GoodsLiveShareBean getGoodsLiveShareBean();
        void onShare(Activity activity, CompositeSubscription compositeSubscription, View sharePopWindowRootView, GoodsLiveShareBean liveShareBean);
    }


    public void setOnSharePopWindowListener(OnSharePopWindowListener listener) {
        mOnSharePopWindowListener = listener;
    }

    /**
     * Optional; notified after each calendar event is written through addCalendarEvent.
     */
    private ISetCalendar setCalendarListener;

    public interface ISetCalendar {
        void setSuccess();
    }

    public void setSetCalendarListener(ISetCalendar listener) {
        this.setCalendarListener = listener;
    }

    public void setShareSource(int source) {
        mShareSource = source;
    }

    /**
     * A request already in flight reads this field inside its callback, so a bean set here before
     * the response arrives is the one that gets marked subscribed.
     */
    public void setSubscribeBean(SubscribeBean subscribeBean) {
        mSubscribeBean = subscribeBean;
    }

    /**
     * The Activity and the Context are kept apart: UI and permission work use the Activity, toasts
     * and stats use the Context.
     */
    public OnLiveSubscribeClickImpl(Activity activity, Context context, SubscribeBean subscribeBean, CompositeSubscription compositeSubscription) {
        mActivity = activity;
        mApplicationContext = context;
        mSubscribeBean = subscribeBean;
        mCompositeSubscription = compositeSubscription;
    }

    /**
     * Entry point for the click; the outcome depends on login state, then on isSubscribe, then on
     * whether the current time falls in the auditorium window.
     */
    public void onLiveStatusImplClick() {
        if (!ServiceFactory.getAccountService().isLogin()) {
            // One-key login is tried only when the host is the one-key login screen and the
            // account preferences show no previous login; otherwise the phone login screen opens.
            if (mActivity instanceof OneKeyLoginActivity && !AccountPrefUtils.isLogged(this.mActivity)) {
                ((OneKeyLoginActivity) mActivity).oneKeyLogin();
            } else {
                AppRouter.startAccountPhoneLogin(mActivity);//jump to phoneLogin
            }
            // Returning here means a logged-out user never reaches the subscribe request; the
            // click has to be repeated after logging in.
            return;
        }
        if (!ServiceFactory.getAccountService().isLogin()) {
            AppRouter.startBindPhone(mActivity);//jump to bindPhone
            return;
        }
        // Both bounds are inclusive and compared with System.currentTimeMillis(); for a window of
        // 1000 to 5000 ms, a click at 5000 enters and a click at 5001 does nothing.
        if (mSubscribeBean.isSubscribe) {
            long currentTime = System.currentTimeMillis();
            if (LiveTimeUtils.getAuditoriumStartTime(mSubscribeBean.startTime) <= currentTime
                    && currentTime <= LiveTimeUtils.getAuditoriumEndTime(mSubscribeBean.endTime)) {
                enterLive();
            }
        } else {
            // Only the exam channel source logs its own reservation event; every other source,
            // including the default 0, logs the live forum one.
            if (mShareSource == ENTER_SOURCE_EXAM_CHANNEL) {
                StatAgent.onEvent(mApplicationContext, "ExaminationChannel_clickReservation");
            } else {
                StatAgent.onEvent(mApplicationContext, "LiveForum_clickReservation");
            }
            subscribeLiveInfo(mSubscribeBean.liveId);
        }
    }

    /**
     * Logs the enter-live stat event with the bean's lesson, category, teacher and strategy fields
     * before opening the channel, so the event is recorded even if entering fails.
     */
    private void enterLive() {
        StatAgent.onEnterLive(mActivity,
                mSubscribeBean.belongPage,
                mSubscribeBean.getSeatNum(),
                mSubscribeBean.liveLessonId,
                mSubscribeBean.liveLessonName,
                mSubscribeBean.secondCategoryId,
                mSubscribeBean.secondCategoryName,
                mSubscribeBean.categoryId,
                mSubscribeBean.categoryName,
                mSubscribeBean.teacherId,
                mSubscribeBean.teacherName,
                mSubscribeBean.isSubscribe,
                null,
                mSubscribeBean.isSummit,
                mSubscribeBean.isFree, String.valueOf(mSubscribeBean.roomId),
                mSubscribeBean.cname,
                mSubscribeBean.getStrategyId(),
                mSubscribeBean.getStrategyName(),
                mSubscribeBean.getStrategyBelongExam(),
                mSubscribeBean.getStrategySortNum());
        // Opens the live channel from the bean's top id, sid, room id and lesson ids; the same
        // call is used for an already subscribed click and for a subscribe that succeeds inside
        // the auditorium window.
        LiveEntrance.enterChannel(mActivity, mSubscribeBean.topId, mSubscribeBean.sid, mSubscribeBean.lastLessonId, mSubscribeBean.cname, mSubscribeBean.roomId, mSubscribeBean.liveLessonId, mSubscribeBean.secondCategoryId, mSubscribeBean.secondCategoryName, mSubscribeBean.liveLessonName, mSubscribeBean.getGoodsId(), mSubscribeBean.liveProductId);
    }


    private void subscribeLiveInfo(final int liveId) {
        // belongPage and seatNum fall back to null when there is no bean, and those nulls go to
        // the request.
        String belongPage = null, seatNum = null;
        if (mSubscribeBean != null) {
            belongPage = mSubscribeBean.belongPage;
            seatNum = mSubscribeBean.seatNum;
        }
        // Sends the subscribe request with the account token and liveId and adds the resulting
        // Subscription to the caller's composite.
        mCompositeSubscription.add(DataApiFactory.getInstance().getOtherjApi().subscribeLiveLesson(ServiceFactory.getAccountService().getHqToken(), liveId,
                3, 1,
                belongPage, seatNum,
                mSubscribeBean.getStrategyId(),
                mSubscribeBean.getStrategyName(),
                mSubscribeBean.getStrategyBelongExam(),
                mSubscribeBean.getStrategySortNum())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after doOnSubscribe, while the request itself is subscribed on the io
                        // scheduler by the earlier subscribeOn.
                        ProgressDialogUtil.show(mActivity);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava onCompleted follows onNext on success and onError replaces it
                        // on failure, so the progress dialog is dismissed on either path.
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        YLog.error(this, throwable);
                        ProgressDialogUtil.dismiss();
                        // Network or parse failures only log and show a fixed failure toast; the
                        // bean keeps isSubscribe false, so the user can tap again.
                        ToastUtil.showMessageWithFail(mApplicationContext, "预约失败");
                    }

                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        // The subscribe flag and the general success flag are checked separately:
                        // the first marks the bean and broadcasts the new state, and the second
                        // chooses between entering the room and the diversion page.
                        if (wechatSaleRes.isSubScribeSuccessful() && (mSubscribeBean != null)) {
                            mSubscribeBean.isSubscribe = true;
                            sendSubscribeSuccess(mSubscribeBean.secondCategoryId, liveId, mSubscribeBean.lessonName);
                        }

                        if (wechatSaleRes.isSuccessful()) {
                            long currentTime = System.currentTimeMillis();
                            // A lesson that is already in its auditorium window is entered right
                            // after subscribing, with no success page and no calendar reminder.
                            if (LiveTimeUtils.getAuditoriumStartTime(mSubscribeBean.startTime) <= currentTime
                                    && currentTime <= LiveTimeUtils.getAuditoriumEndTime(mSubscribeBean.endTime)) {
                                enterLive();
                            } else {
                                WechatSaleBean saleBean = wechatSaleRes.getData();
                                // A response without data still leads to the diversion page, with
                                // an empty bean carrying only the from-page value.
                                if (saleBean == null) {
                                    saleBean = new WechatSaleBean();
                                }
                                saleBean.setFromPage(3);
                                OfficialAccountDialogBean dialogBean = new OfficialAccountDialogBean();
                                dialogBean.setId(liveId);
                                dialogBean.setType(3);
                                if (mSubscribeBean != null) {
                                    dialogBean.setObjId(mSubscribeBean.secondCategoryId);
                                    dialogBean.setSecondCategoryName(mSubscribeBean.secondCategoryName);
                                }
                                dialogBean.setSuccessTips("预约成功");
                                // The dialog module key depends on the host package: packages
                                // starting with "com.android.tiku" get the tiku key and every
                                // other package gets the default.
                                String module = "hqwxapp_zbyycgtc";
                                if (mActivity != null && (mActivity.getPackageName() != null) && mActivity.getPackageName().startsWith("com.android.tiku")) {
                                    module = "tikuapp_zbyycgtc";
                                }

                                dialogBean.setModule(module);
                                // belongPage here comes from stat parameter slot 1 in
                                // StatParamStorage, not from the bean's own belongPage.
                                String belongPage = StatParamStorage.getInstance().getStatParams(1).getBelongPage();
                                AppRouter.startOfficialAccountDiversionActivity(mActivity, saleBean.getJsonString(), belongPage, dialogBean.getJsonString());

                                //跳转到公众号转化页面后，自动添加日历(用户授权的话)
                                mLiveSubscriCalendarInfo = mSubscribeBean.getLiveSubscriCalendarInfo();
                                // With calendar permission already granted, the reminder is
                                // written now and marked handled so notifyHandleAddCalendarEvent()
                                // will not prompt; without it the info stays unhandled for that
                                // method to prompt later.
                                if (PermissionUtil.isReadAndWriteCalendarAllow(mActivity)) {
                                    addCalendarEvent(mSubscribeBean.getLiveSubscriCalendarInfo());
                                    mLiveSubscriCalendarInfo.setHasHandle(true);
                                }
                            }
                        } else {
                            // When the response is not successful, the server's message is shown
                            // as is; the subscribe flag may still have been set just above.
                            ToastUtil.showMessageWithFail(mApplicationContext, wechatSaleRes.getMessage());
                        }
                    }
                }));
    }

    /**
     * Both failure cases, no listener or no root view, show the same toast and open nothing.
     */
    private void showSharePopWindow() {
        if (mOnSharePopWindowListener != null) {
            View rootView  = mOnSharePopWindowListener.getSharePopWindowRootView();
            if (rootView != null) {
                GoodsLiveShareBean liveShareBean = mOnSharePopWindowListener.getGoodsLiveShareBean();
                mOnSharePopWindowListener.onShare(mActivity, mCompositeSubscription, rootView, liveShareBean);
            } else {
                ToastUtil.showMessage(mApplicationContext, "分享弹窗弹出失败！");
            }
        } else {
            ToastUtil.showMessage(mApplicationContext, "分享弹窗弹出失败！");
        }
    }

    /**
     * Type 1 opens a QQ group, type 2 copies the WeChat id, type 3 starts an app download, and any
     * other type does nothing.
     */
    private void handleSubSuccessByType(final GoodsLiveSubscribeBean subscribeBean) {
        switch (subscribeBean.type) {
            case 1:
                try {
                    ServiceFactory.getAppService().openQQGroup(mActivity,subscribeBean.qq);
                } catch (Exception e) {
                    // Any exception thrown while opening the QQ group is replaced by a resource
                    // error toast, so this button never crashes the dialog.
                    ToastUtil.showMessage(mApplicationContext, mApplicationContext.getString(R.string.open_qq_service_error));
                }
                break;
            case 2:
                copyClipBoard(subscribeBean.weixin);
                break;
            case 3:
                ServiceFactory.getAppService().handleDownloadApk(mActivity, subscribeBean.appid, subscribeBean.androidDownloadUrl);
                break;
            default:
                break;
        }
    }

    /**
     * The clip is labelled "text"; when the clipboard service is null nothing is copied and no
     * toast appears.
     */
    private void copyClipBoard(String copyString) {
        ClipboardManager
                myClipboard = (ClipboardManager) mApplicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", copyString);
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.showMessage(mApplicationContext, "微信号已复制");
        }
    }

    /**
     * The left button label comes from the same type mapping as handleSubSuccessByType; for a type
     * outside 1 to 3 the label stays empty.
     */
    private void showSubscribeSuccessNotice(final GoodsLiveSubscribeBean subscribeBean) {
        String lefBtnTitle = "";
        switch (subscribeBean.type) {
            case 1:
                lefBtnTitle = mApplicationContext.getResources().getString(R.string.live_subscribe_jump_qq_type);
                break;
            case 2:
                lefBtnTitle = mApplicationContext.getResources().getString(R.string.live_subscribe_wechat_type);
                break;
            case 3:
                lefBtnTitle = mApplicationContext.getResources().getString(R.string.live_subscribe_download_type);
                break;
            default:
                break;
        }

        // An empty label means there is no follow-up action, so the else branch builds the same
        // dialog with only the share button.
        if (!TextUtils.isEmpty(lefBtnTitle)) {
            new HqDialog.Builder(mActivity).
                    setTitle(R.string.live_subscribe_success_notice).
                    setTitlePanelBackgroundResource(R.mipmap.goods_live_subscribe_success_bg).
                    setMessage(subscribeBean.description).
                    setShowCloseButton(true).
                    setLeftButton(lefBtnTitle, new HqDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(HqDialog dialog, int which) {
                            handleSubSuccessByType(subscribeBean);
                        }
                    }, 1).
                    setRightButton(R.string.share_subscribe_success_notice, new HqDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(HqDialog dialog, int which) {
                            // The share stat event is logged before the popup opens; it is logged
                            // only for the live course and live detail sources.
                            onShareUmStatic();
                            showSharePopWindow();
                        }
                    }, 1).show();
        } else {
            new HqDialog.Builder(mActivity).
                    setTitle(R.string.live_subscribe_success_notice).
                    setTitlePanelBackgroundResource(R.mipmap.goods_live_subscribe_success_bg).
                    setMessage(subscribeBean.description).
                    setShowCloseButton(true).
                    setRightButton(R.string.share_subscribe_success_notice, new HqDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(HqDialog dialog, int which) {
                            onShareUmStatic();
                            showSharePopWindow();
                        }
                    }, 1).show();
        }
    }

    /**
     * The refuse button's listener is empty; the go-to-buy button logs a stat event and opens a
     * goods course detail page.
     */
    private void showPayGuideNotice(final GoodsLiveSubscribeBean subscribeBean) {
        new HqDialog.Builder(mActivity)
                .setTitle(R.string.live_pay_notice)
                .setTitlePanelBackgroundResource(R.mipmap.goods_live_pay_notice_bg)
                .setMessage(R.string.goods_live_not_free_notice)
                .setLeftButton(R.string.refuse, new HqDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(HqDialog dialog, int which) {

                    }
                }, 2)
                .setRightButton(R.string.goto_buy_live_goods, new HqDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(HqDialog dialog, int which) {
                        StatAgent.onEvent(mApplicationContext, "LiveForum_PaidGuidance_clickGoto");
                        // jumpLink is treated as an integer goods id: "123" opens goods 123, "abc"
                        // throws NumberFormatException and shows a toast, and an empty link does
                        // nothing.
                        if (!TextUtils.isEmpty(subscribeBean.jumpLink)) {
                            try {
                                AppRouter.startGoodsCourseDetailAct(mActivity, Integer.parseInt(subscribeBean.jumpLink), "直播详情页", "直播预约推荐");
                            } catch (NumberFormatException e) {
                                ToastUtil.showMessage(mApplicationContext, "课程链接异常！");
                            }
                        }
                    }
                }, 1).show();
    }

    /**
     * The exam channel and live channel sources, and any value outside the four constants, log no
     * share event.
     */
    private void onShareUmStatic() {
        switch (mShareSource) {
            case ENTER_SOURCE_LIVE_COURSE:
                StatAgent.onEvent(mApplicationContext, "LiveForum_SuccessfulAppointment_clickShare");
                break;
            case ENTER_SOURCE_EXAM_CHANNEL:
                break;
            case ENTER_SOURCE_LIVE_DETAIL:
                StatAgent.onEvent(mApplicationContext, "LiveDetails_SuccessfulAppointment_clickShare");
                break;
            case ENTER_SOURCE_LIVE_CHANNEL:
                break;

            default:
                break;
        }
    }

    /**
     * Posted on the default EventBus so other subscribers can refresh this lesson's subscribe
     * state; the payload keys are secondCategoryId, liveId and lessonName.
     */
    private void sendSubscribeSuccess(int secondCategoryId, int liveId, String lessonName) {
        LogicMessage m = LogicMessage.newMessage(LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE);
        m.put("secondCategoryId", secondCategoryId);
        m.put("liveId",liveId);
        m.put("lessonName",lessonName);
        EventBus.getDefault().post(m);
    }

    /**
     * 请求读取和写入日历的权限，并保存预约直播信息到日历
     */
    public void requestPermissionAnaddSubsrcibeLiveInfoIntoCalendar(final LiveSubscriceCalendarInfo liveSubsriceCalendarInfo) {
        // A null info is ignored, so no permission request is made.
        if (liveSubsriceCalendarInfo == null) {
            return;
        }
        // Only a host Activity that implements PermissionDelegate can ask for the permission; for
        // any other host this method does nothing.
        if ((mActivity != null) && (mActivity instanceof PermissionDelegate)) {
            PermissionDelegate permissionDelegate = (PermissionDelegate) mActivity;
            permissionDelegate.addCalendarByCheckPermission(new PermissionDelegate.OnPermissionAndDeniedGrantListener() {
                @Override
                public void onGrant() {
                    addCalendarEvent(liveSubsriceCalendarInfo);
                }

                @Override
                public boolean onDenied(Boolean neverCheck) {
                    // The denial is stored in preferences so notifyHandleAddCalendarEvent() can
                    // later tell a permanent denial apart from a first request.
                    setCalendarEverDenied(true);
                    return true;
                }
            });
        }
    }

    /**
     * 未处理的预约直播信息弹框提示添加到日历
     */
    public void notifyHandleAddCalendarEvent() {
        // Without an Activity there is nothing to show a dialog on, so the call is a no-op.
        if ((mActivity == null) ) {
            return;
        }
        boolean isCalendarPermissionAllow = PermissionUtil.isReadAndWriteCalendarAllow(mActivity);
        boolean shouldShowCalendarPmRequest = shouldShowRequestPermissionRationale();
        // Android also reports no rationale for a permission never requested, so the saved denial
        // flag is what marks the permanent-denial case; only then is the prompt skipped.
        if ((!isCalendarPermissionAllow && !shouldShowCalendarPmRequest) && getCalendarEverDenied()) {
            return;
        }

        // The info is marked handled before the dialog is shown, so it is prompted at most once,
        // even if the dialog is dismissed without pressing the button.
        if (mLiveSubscriCalendarInfo != null && (!mLiveSubscriCalendarInfo.isHandled())) {
            mLiveSubscriCalendarInfo.setHasHandle(true);
            final BulletinDialog dialog = new BulletinDialog(mActivity);
            dialog.setTitle("日历提醒");
            dialog.setMessage(mActivity.getResources().getString(R.string.calendar_permission_request_tips));
            dialog.setBottomText("好的");
            dialog.setOnBottomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Passes the stored field, so the reminder written is for the last lesson
                    // subscribed through this instance.
                    requestPermissionAnaddSubsrcibeLiveInfoIntoCalendar(mLiveSubscriCalendarInfo);
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * 弹框提示后请求日历权限，isAdd 为 true 时授权后添加日历
     */
    public void notifyHandleAddCalendarEvent(final LiveSubscriceCalendarInfo calendarInfo, final boolean isAdd) {
        if ((mActivity == null) ) {
            return;
        }
        final BulletinDialog dialog = new BulletinDialog(mActivity);
        dialog.setTitle("日历提醒");
        dialog.setClose(false);
        dialog.setMessage(mActivity.getResources().getString(R.string.calendar_permission_request_tips1));
        dialog.setBottomText("好的");
        dialog.setOnBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionDelegate permissionDelegate = new PermissionDelegateImpl(mActivity);
                permissionDelegate.addCalendarByCheckPermission(new PermissionDelegate.OnPermissionAndDeniedGrantListener() {
                    @Override
                    public void onGrant() {
                        // With isAdd false, a grant only leaves the permission in place and writes
                        // nothing.
                        if (isAdd) {
                            addCalendarEvent(calendarInfo);
                        }
                    }

                    @Override
                    public boolean onDenied(Boolean neverCheck) {
                        // On this path a denial only shows a toast and does not save the denial
                        // flag that notifyHandleAddCalendarEvent() checks.
                        ToastUtil.showMessage(mActivity, "由于您拒绝授权，导致无法访问日历，请在系统应用设置里面重新授权");
                        return true;
                    }
                });
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Dereferences its argument, so callers must pass non-null info; the listener is notified
     * after CalendarReminderUtils.addCalendarEvent returns.
     */
    private void addCalendarEvent(LiveSubscriceCalendarInfo liveSubsriceCalendarInfo) {
        CalendarReminderUtils.addCalendarEvent(mActivity, liveSubsriceCalendarInfo.getInsertTitle(), liveSubsriceCalendarInfo.getDescription(),
                liveSubsriceCalendarInfo.getReminderTime(), liveSubsriceCalendarInfo.getEndTime(),
                liveSubsriceCalendarInfo.getRemind(), liveSubsriceCalendarInfo.getPreviousMinutesval());

        if (setCalendarListener != null) {
            setCalendarListener.setSuccess();
        }
    }

    /**
     * Checks only WRITE_CALENDAR, while the grant check above covers both read and write.
     */
    private boolean shouldShowRequestPermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Private preference file "preference.common", which holds the calendar denial flag.
     */
    protected SharedPreferences commonPreference() {
        return mActivity.getSharedPreferences("preference.common", Context.MODE_PRIVATE);
    }

    public void setCalendarEverDenied(boolean everDenied) {
        commonPreference().edit().putBoolean("live_calendar_permission_denied", everDenied).apply();
    }

    /**
     * Returns false until setCalendarEverDenied is called; inside this class it is only ever set
     * to true.
     */
    public boolean getCalendarEverDenied() {
        return commonPreference().getBoolean("live_calendar_permission_denied", false);
    }
}

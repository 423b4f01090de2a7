/*
 * Opens WechatSaleDialogActivity through AppRouter with teacher JSON and checks how each kind of
 * popup behaves. The kind is picked by qrCodeType, fromPage and an optional second JSON argument.
 * Variants of TEACHER are built by string replacement, so its exact text matters. The tests read
 * analytics events from SensorsDataAPI, toasts through WechatSaleTestKit, and an EventBus message
 * posted when a popup closes. signIn sets the current user, and in the distribution case the
 * server treats user 1002 as frozen.
 */
package com.lorlanex.android.wechatsale;

import static com.lorlanex.android.wechatsale.WechatSaleTestKit.latestToast;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.signIn;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.service.AppRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The /wechatsale popup with each of its delegates. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleDialogTest {

    /**
     * The replacements below search for the exact text "qrCodeType":1 and for the opening brace.
     * Any edit to this string must keep both.
     */
    static final String TEACHER = "{\"id\":301,\"name\":\"王老师\",\"wechatNo\":\"wang_teacher_301\",\"qrCodeType\":1,"
            + "\"qrCodeUrl\":\"https://media.invalid/wechatsale/301-qr.png\",\"title\":\"一对一备考规划\","
            + "\"description\":\"扫码添加王老师\",\"addText\":\"添加老师微信\"}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WechatSaleTestKit.server();
    }

    /**
     * Sends an ACTION_OUTSIDE touch and reports whether the activity has started finishing. The
     * obtain arguments are down time, event time, action, x, y and meta state, all zero except the
     * action.
     */
    private static boolean closesOnOutsideTap(WechatSaleDialogActivity activity) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        return activity.isFinishing();
    }

    @Test
    public void defaultPopupShowsTheTeacherAndAddsThroughTheMiniProgram() throws Exception {
        signIn(1001, "stub-token-1001");
        AppRouter.startWechatSaleActivity(app, TEACHER, "首页");
        WechatSaleDialogActivity activity = startedActivity();
        assertEquals("一对一备考规划", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("微信号：wang_teacher_301", ((TextView) activity.findViewById(R.id.tv_wechat_number)).getText().toString());

        // Tapping add is expected to record an addTeacher event with the teacher id and the page
        // passed to AppRouter, and then to close the popup.
        activity.findViewById(R.id.tv_add_wechat).performClick();
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getEvents();
        // The last recorded event is the one this tap just sent.
        SensorsDataAPI.Event added = events.get(events.size() - 1);
        assertEquals("addTeacher", added.name);
        assertEquals("301", added.properties.getString("teacherID"));
        assertEquals("首页", added.properties.getString("belongPage"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqCodeWithoutQqSaysSoAndCloses() throws Exception {
        // qrCodeType 4 changes the label to a QQ group number while using the same wechatNo value.
        AppRouter.startWechatSaleActivity(app, TEACHER.replace("\"qrCodeType\":1", "\"qrCodeType\":4"), "首页");
        WechatSaleDialogActivity activity = startedActivity();
        assertEquals("QQ群号：wang_teacher_301", ((TextView) activity.findViewById(R.id.tv_wechat_number)).getText().toString());
        activity.findViewById(R.id.tv_add_wechat).performClick();
        assertEquals("当前未安装QQ或QQ版本异常", latestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void distributionPopupStaysOnOutsideTapsWhileTheAmbassadorIsFrozen() throws Exception {
        // Inserts fromPage 5 right after the opening brace, which gives the popup used for the
        // distribution page.
        String distribution = TEACHER.replace("{", "{\"fromPage\":5,");
        signIn(1002, "stub-token-1002"); // frozen on the server
        AppRouter.startWechatSaleActivity(app, distribution, "推广商城");
        WechatSaleDialogActivity frozen = startedActivity();
        assertEquals("一对一备考规划", ((TextView) frozen.findViewById(R.id.tv_title)).getText().toString());
        // It shows the same title as the default popup, but an outside tap must not finish it
        // while user 1002 is signed in.
        assertFalse(closesOnOutsideTap(frozen));

        // After signing back in as 1001, the same JSON gives a popup that does close on an outside
        // tap. So the signed-in user alone decides this.
        signIn(1001, "stub-token-1001");
        AppRouter.startWechatSaleActivity(app, distribution, "推广商城");
        assertTrue(closesOnOutsideTap(startedActivity()));
    }

    /**
     * Public, with a public onEvent method, so that EventBus can find the handler and call it.
     */
    public static class CloseListener {
        final List<LogicMessage> messages = new ArrayList<>();

        public void onEvent(LogicMessage message) {
            messages.add(message);
        }
    }

    @Test
    public void appointmentSuccessPopupClosesItselfAndTellsItClosed() throws Exception {
        CloseListener listener = new CloseListener();
        EventBus.getDefault().register(listener);
        // fromPage 3 plus a second JSON holding successTips gives the appointment-success popup,
        // whose title is that tip.
        AppRouter.startWechatSaleActivity(app, "{\"id\":501,\"fromPage\":3,\"qrCodeType\":3,\"description\":\"关注公众号\"}",
                "直播", "{\"id\":77,\"successTips\":\"预约成功\"}");
        WechatSaleDialogActivity activity = startedActivity();
        assertEquals("预约成功", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5秒倒计时后自动关闭", ((TextView) activity.findViewById(R.id.tv_count_down_tips)).getText().toString());
        assertFalse(activity.isFinishing());

        // Moves the main looper's clock 7 seconds ahead, past the 5-second countdown, so the popup
        // closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.isFinishing());
        // Unregisters before asserting, so a failed check does not leave the listener on the
        // default bus.
        EventBus.getDefault().unregister(listener);
        assertEquals(LogicType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE, listener.messages.get(0).type);
        // The close message carries the id from the second JSON, read back as the long 77L.
        assertEquals(77L, listener.messages.get(0).get("id"));
    }

    @Test
    public void badDataSaysDataErrorAndCloses() throws Exception {
        // JSON holding only an id is not enough to build any popup, so the data-error toast is
        // shown and the activity closes.
        AppRouter.startWechatSaleActivity(app, "{\"id\":1}", "首页");
        WechatSaleDialogActivity activity = startedActivity();
        assertEquals("数据错误，请重试", latestToast());
        assertTrue(activity.isFinishing());
    }
}

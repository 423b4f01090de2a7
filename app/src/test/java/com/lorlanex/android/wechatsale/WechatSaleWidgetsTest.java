/*
 * Builds each WeChat sale widget and dialog on a fresh HomeActivity and checks it against one JSON
 * bean, which Gson parses into CrmSaleCodeBean or WechatSaleBean. The count-down test moves
 * addEndTime into the future or the past and advances the main looper's clock. The layout tests
 * read texts by view id and read the system clipboard after a number is tapped. The dialog tests
 * also check which callbacks reach the shared calls list and whether a dialog stays open. JUnit
 * makes a new instance for each test, so calls starts empty every time.
 */
package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.google.gson.Gson;
import com.lorlanex.android.wechatsale.widget.MyCourseAssistDialog;
import com.lorlanex.android.wechatsale.widget.PersonalOfficialAccountDialog;
import com.lorlanex.android.wechatsale.widget.TeacherConsultDialog;
import com.lorlanex.android.wechatsale.widget.WSPaySuccessLayout;
import com.lorlanex.android.wechatsale.widget.WeChatSaleSimpleLayout;
import com.lorlanex.android.wechatsale.widget.WechatSaleCountDownLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The sale widgets and dialogs show their bean, count down, copy the number and call back. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleWidgetsTest {

    /**
     * Tests make variants of this bean by string replace: they append addEndTime before the
     * closing brace or swap qrCodeType 2 for 3. This works only while the JSON holds exactly one
     * "}".
     */
    private static final String GROUP = "{\"id\":402,\"name\":\"课程助教\",\"wechatNo\":\"course_assist_402\",\"qrCodeType\":2,"
            + "\"title\":\"课程学习群\",\"description\":\"课程班级群\",\"entranceDescription\":\"加入课程学习群\",\"bindCount\":86,"
            + "\"addText\":\"进群\",\"successMessage\":\"报名成功\",\"avatar\":\"https://media.invalid/a.png\"}";

    /**
     * Rebuilt in setUp for every test, up to resumed, so each widget gets a live activity context.
     */
    private Activity home;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first item of the primary clip; if nothing was copied, getPrimaryClip gives null
     * and this throws.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void countDownRunsToTheAddEndTimeAndHidesWhenItHasPassed() {
        WechatSaleCountDownLayout layout = new WechatSaleCountDownLayout(home);
        layout.setWechatAddClickListener((view, bean) -> calls.add(bean));
        // 3,725,000 ms is 1 h 2 min 5 s, so the layout should show 01:02 with 5 seconds, or 4 if a
        // second ticks first.
        ISaleBean bean = new Gson().fromJson(GROUP.replace("}", ",\"addEndTime\":" + (System.currentTimeMillis() + 3_725_000L) + "}"),
                CrmSaleCodeBean.class);
        layout.bindData(bean, "考试频道页");
        // Runs the tasks posted so far, so the first tick has written the digits.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("86人已获取", text(layout, R.id.tv_enrolled_count));
        assertEquals("01:02", text(layout, R.id.text_hour) + ":" + text(layout, R.id.text_minute));
        int second = Integer.parseInt(text(layout, R.id.text_second)); // 5, or 4 once a moment has passed
        assertTrue(second == 5 || second == 4);
        // Advancing the looper clock by 2 s takes the seconds down by 2, for example from 5 to 3.
        // Since the start value is 4 or 5, the minute field never rolls over here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(second - 2, Integer.parseInt(text(layout, R.id.text_second)));
        layout.findViewById(R.id.tv_add).performClick();
        // The click listener gets the very bean instance that was bound.
        assertSame(bean, calls.get(0));

        // An addEndTime of 1000 ms after the epoch has long passed, so binding hides the whole
        // layout.
        layout.bindData(new Gson().fromJson(GROUP.replace("}", ",\"addEndTime\":1000}"), CrmSaleCodeBean.class), "考试频道页");
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void layoutsShowTheBeanAndCopyTheNumber() {
        WechatSaleBean bean = new Gson().fromJson(GROUP, WechatSaleBean.class);
        WSPaySuccessLayout paySuccess = new WSPaySuccessLayout(home);
        paySuccess.setSaleBean(bean);
        assertEquals("报名成功", text(paySuccess, R.id.tv_enroll_title));
        assertEquals("进群", text(paySuccess, R.id.tv_add_teacher));
        paySuccess.findViewById(R.id.tv_wechat_number).performClick();
        assertEquals("course_assist_402", clipboard());

        WeChatSaleSimpleLayout simple = new WeChatSaleSimpleLayout(home);
        simple.setWechatAddClickListener((view, saleBean) -> calls.add(saleBean));
        // With false as the third argument, the button reads 立即加入 rather than the bean's addText
        // 进群.
        simple.bindData(bean, "课程详情", false);
        assertEquals("加入课程学习群", text(simple, R.id.tv_middle));
        assertEquals("立即加入", text(simple, R.id.tv_add_wechat));
        simple.findViewById(R.id.tv_add_wechat).performClick();
        assertSame(bean, calls.get(0));
    }

    @Test
    public void dialogsShowTheBeanCopyTheNumberAndCallBack() {
        WechatSaleBean bean = new Gson().fromJson(GROUP, WechatSaleBean.class);
        TeacherConsultDialog consult = new TeacherConsultDialog(home);
        consult.setConsultClickListener(v -> calls.add("consult"));
        consult.showDialog(bean, true);
        assertEquals("课程助教", text(consult.getWindow().getDecorView(), R.id.text_teacher_name));
        // The second argument true selects the course wording of the tips string.
        assertEquals(home.getString(R.string.wechatsale_teacher_qr_code_tips_course), text(consult.getWindow().getDecorView(), R.id.text_tips));
        consult.findViewById(R.id.text_consult).performClick();
        // The consult tap both records "consult" and dismisses the dialog.
        assertFalse(consult.isShowing());

        PersonalOfficialAccountDialog official = new PersonalOfficialAccountDialog(home);
        // qrCodeType 3 variant of the bean. The view shows the number with a 公众号： prefix, but only
        // the bare number is copied.
        official.showDialog(new Gson().fromJson(GROUP.replace("\"qrCodeType\":2", "\"qrCodeType\":3"), WechatSaleBean.class));
        View officialView = official.getWindow().getDecorView();
        assertEquals("公众号：course_assist_402", text(officialView, R.id.tv_wechat_number));
        officialView.findViewById(R.id.tv_wechat_number).performClick();
        assertEquals("course_assist_402", clipboard());

        MyCourseAssistDialog assist = new MyCourseAssistDialog(home);
        assist.setConsultTeacher(bean);
        assist.setWechatSaleDelegateListener(new WechatSaleDelegate.WechatSaleDelegateListener() {
            @Override public void onCloseClick() { calls.add("close"); }
            @Override public void onAddWechatClick() { calls.add("add"); }
        });
        assist.show();
        assertEquals("课程学习群", text(assist.getWindow().getDecorView(), R.id.tv_title));
        // Only the add button is tapped, so the close callback must never fire.
        assist.findViewById(R.id.tv_add_wechat).performClick();

        // The bottom dialog's listener receives the bean itself, which is appended to calls.
        Dialog bottom = new WSBottomDialog(home, bean, (dialog, view, saleBean) -> calls.add(saleBean));
        bottom.show();
        bottom.findViewById(R.id.btn_add).performClick();
        // This order proves consult, add and bottom each fired once, and that close never fired.
        assertEquals(List.of("consult", "add", bean), calls);
        // Tapping add does not dismiss the bottom dialog.
        assertTrue(bottom.isShowing());
    }
}

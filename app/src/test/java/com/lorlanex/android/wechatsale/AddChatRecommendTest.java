/*
 * Opens AddChatRecommendActivity through AppRouter on the shared wechat-sale StubServer and reads
 * its views. One path passes the teacher in as JSON, which is shown without a fetch. The other
 * passes ids, and the screen fetches its teacher from the server. The error test first sees the
 * fetch fail for id 12, then adds that banner to the server's store and taps the error page to
 * retry. startedActivity, await and latestToast come from WechatSaleTestKit.
 */
package com.lorlanex.android.wechatsale;

import static com.lorlanex.android.wechatsale.WechatSaleTestKit.await;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.latestToast;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.startedActivity;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** /addChatRecommendAct from a passed teacher, and fetched by banner and by icon. */
@RunWith(RobolectricTestRunner.class)
public class AddChatRecommendTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = WechatSaleTestKit.server();
    }

    /**
     * Reads a view's text as a String. The id must belong to a TextView, or the cast throws.
     */
    private static String text(AddChatRecommendActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until container_data is visible, which these tests treat as the point where fetched
     * data has been bound.
     */
    private static void awaitData(AddChatRecommendActivity activity) throws InterruptedException {
        await(() -> activity.findViewById(R.id.container_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void passedTeacherIsShownAsGiven() throws Exception {
        // The given JSON is shown as it is: its bindCountDescription, wechatNo and
        // customAddButtonText reach the views. The teacher-name view stays hidden even though a
        // name is present.
        AppRouter.startWechatSaleGroundActivity(app, "{\"id\":401,\"qrCodeType\":1,\"wechatNo\":\"home_assist_401\","
                + "\"bindCountDescription\":\"已有1280人领取\",\"customAddButtonText\":\"领取资料\",\"name\":\"首页助教\"}", "考试频道页");
        AddChatRecommendActivity activity = startedActivity();
        assertEquals("已有1280人领取", text(activity, R.id.tv_intro));
        // The screen adds its own label in front of the wechatNo value.
        assertEquals("微信号：home_assist_401", text(activity, R.id.tv_wechat_number));
        assertEquals("领取资料", text(activity, R.id.tv_consult));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_teacher_name).getVisibility());
    }

    @Test
    public void bannerTeacherIsFetchedAndIconTeacherAddsItsQqGroup() throws Exception {
        AppRouter.startAddChatRecommend(app, 11, "推荐老师");
        AddChatRecommendActivity banner = startedActivity();
        awaitData(banner);
        assertEquals("添加班主任", text(banner, R.id.tv_title));
        assertEquals("每日学习提醒与资料", text(banner, R.id.tv_intro));
        assertEquals("王老师", text(banner, R.id.tv_teacher_name));
        assertEquals("微信号：wang_teacher_301", text(banner, R.id.tv_wechat_number));

        // This overload takes a fourth argument, 21, with 0 in the second place. The teacher it
        // fetches is a QQ group.
        AppRouter.startAddChatRecommend(app, 0, "推荐老师", 21);
        AddChatRecommendActivity icon = startedActivity();
        awaitData(icon);
        assertEquals("加入交流群", text(icon, R.id.tv_title));
        assertEquals("备考交流群", text(icon, R.id.tv_teacher_name));
        // No QQ app is installed in Robolectric, so tapping add is expected to show the
        // not-installed toast.
        icon.findViewById(R.id.tv_consult).performClick();
        assertEquals("当前未安装QQ或QQ版本异常", latestToast());
    }

    @Test
    public void errorViewRetriesTheFetch() throws Exception {
        AppRouter.startAddChatRecommend(app, 12, "推荐老师");
        AddChatRecommendActivity activity = startedActivity();
        View error = activity.findViewById(R.id.loading_status_layout);
        TextView errorText = error.findViewById(R.id.tv_error_page_desc);
        // Waits on the error text, because nothing is stored for id 12 yet and the fetch is
        // expected to fail.
        await(() -> errorText.getText().toString().endsWith("点击屏幕刷新"));
        assertEquals(View.GONE, activity.findViewById(R.id.container_data).getVisibility());

        // Locks on the store so that this change to the banners array does not interleave with
        // other code that locks the same object.
        synchronized (server.store()) {
            server.store().section("wechatSale").getAsJsonArray("banners").add(JsonParser.parseString(
                    "{\"id\":12,\"title\":\"新班主任\",\"remark\":\"r\",\"teacherId\":301}").getAsJsonObject());
        }
        error.findViewById(R.id.rl_no_data).performClick(); // the error page the user taps
        awaitData(activity);
        // The title now comes from the banner just added, which shows the retry fetched again.
        assertEquals("新班主任", text(activity, R.id.tv_title));
    }
}

/*
 * Exercises the live-room entry points against the stub server with a fresh, logged-out
 * HomeActivity for each test. LiveActivityProxy sends a logged-out user to login first. After
 * login it relaunches itself, finishes, and starts EduActivity, whose extras are mapped from
 * LiveParams and the saved user. A "/liveProxy" router request with a share key either ends on a
 * dialog, setting share cookies, or ends on a cancelled buy dialog. The room's LivePlugin is then
 * driven through pay, share, navigation and event reporting. nextStarted pops the launched intents
 * one at a time, so the order of the assertions follows the order of the launches.
 */
package com.lorlanex.android.liveplatform;

import static com.lorlanex.android.liveplatform.LiveTestKit.idleUntil;
import static com.lorlanex.android.liveplatform.LiveTestKit.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu24.data.server.entity.ShareInfo;
import com.edu24ol.edu.EduActivity;
import com.edu24ol.edu.ILivePlugin;
import com.edu24ol.edu.PayBroadcast;
import com.edu24ol.edu.base.model.LiveEventModel;
import com.edu24ol.edu.component.share.ShareType;
import com.edu24ol.ghost.thirdsdk.wechat.WxPayInfo;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareInfo;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareMediaMiniProgram;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.stub.StubServer;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // backend.url is set here before the activity is built, so the app's requests reach this
        // server.
        server = LiveTestKit.startServer();
        LiveTestKit.logOut();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains any activity that home started during setup, so later nextStarted calls see only
        // what the test triggers.
        nextStarted();
    }

    @After
    public void tearDown() {
        LiveTestKit.logOut();
        System.clearProperty("backend.url");
        server.stop();
    }

    /** The room that the app's config (its manifest's live keys) opens. */
    private EduActivity enterRoom(LiveParams params) {
        // The room is built from the intent that enterChannel queued, which is the next started
        // activity.
        assertTrue(LiveEntrance.enterChannel(home, params));
        return Robolectric.buildActivity(EduActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void liveProxySendsALoggedOutUserToLoginThenEntersTheRoomAndCloses() {
        LiveActivityProxy.start(home, new LiveParams(11, 12, 13, "会计基础", 14, 15, 16, 17));
        // With no saved user the proxy starts the login screen instead of the room.
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LiveTestKit.logIn();
        // Saving the user is not enough; the login-success notice is what makes the proxy start
        // itself again.
        ServiceFactory.getAccountService().notifyLoginSuccess();
        Intent proxyIntent = nextStarted();
        assertEquals(LiveActivityProxy.class.getName(), proxyIntent.getComponent().getClassName());

        // The proxy finishes inside onCreate after launching the room, so create alone suffices.
        assertTrue(Robolectric.buildActivity(LiveActivityProxy.class, proxyIntent).create().get().isFinishing());
        Intent room = nextStarted();
        assertEquals(EduActivity.class.getName(), room.getComponent().getClassName());
        Bundle extras = room.getExtras();
        // The extras trace back to the LiveParams arguments: 13 becomes lessonId, 14 roomid and 15
        // liveId.
        assertEquals(14, extras.getLong("roomid"));
        assertEquals(13, extras.getLong("lessonId"));
        assertEquals(15, extras.getLong("liveId"));
        // The user fields are those saved by LiveTestKit.logIn.
        assertEquals(LiveTestKit.UID, extras.getLong("appUid"));
        assertEquals(LiveTestKit.TOKEN, extras.getString("appToken"));
        assertEquals("Stub Student A", extras.getString("appUsername"));
        assertEquals("wx_app_id_placeholder", extras.getString("wechatPayAppId"));
        // The last two LiveParams values, 16 and 17, travel as a map of productId and goodsId.
        assertEquals("{goodsId=17, productId=16}", extras.getSerializable("extendData").toString());

        EduActivity live = Robolectric.buildActivity(EduActivity.class, room).setup().get();
        assertTrue(live.getPlugin() instanceof LivePlugin);
        // The lesson name passed in LiveParams must appear in some TextView of the room's window.
        assertTrue(shows(live.getWindow().getDecorView(), "会计基础"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts a router request to "/liveProxy" carrying a share bean for class 321 and the given
     * key. It returns a list that the completion listener fills later, with 200 on success or the
     * result code on error, so callers poll it.
     */
    private List<Integer> shareCodeRoute(String key) {
        ShareInfo.ListBean bean = new ShareInfo.ListBean();
        bean.clsId = 321;
        bean.course_name = "会计基础";
        bean.start_time = System.currentTimeMillis();
        bean.activity_url = "https://buy.example/live/321";
        final List<Integer> ended = new ArrayList<>();
        new DefaultUriRequest(home, "/liveProxy")
                .putExtra("extra_share_info_bean", bean)
                .putExtra("extra_share_key", key)
                .setOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onSuccess(UriRequest request) {
                        ended.add(200);
                    }

                    @Override
                    public void onError(UriRequest request, int resultCode) {
                        ended.add(resultCode);
                    }
                })
                .start();
        return ended;
    }

    @Test
    public void shareCodeNotAuthorisedSetsTheShareCookiesAndEndsTheRoute() throws Exception {
        LiveTestKit.logIn();
        List<Integer> ended = shareCodeRoute("KEY42");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // The authority check is asked for the bean's clsId, 321.
        assertEquals("321", server.requests("/mobile/v2/live/checkAuthority").get(0).query("clsId"));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.getCommonBinding().tvRight.performClick();
        // Idles so the work posted by the dialog's right button runs before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is the error code the route ends with once the dialog is dismissed.
        assertEquals(List.of(-1), ended);
        assertTrue(CookieManager.getInstance().getCookie("https://primary-site.example").contains("shareInfoKey=KEY42"));
        assertTrue(CookieManager.getInstance().getCookie("https://secondary-site.example").contains("shareInfoKey=KEY42"));
        // Ending the route must not have launched any activity.
        assertNull(nextStarted());

        // A buy dialog closed without buying ends the route too.
        ended = shareCodeRoute("KEY43");
        // The reassigned local cannot be captured by a lambda, so it is copied into a variable
        // that is never reassigned.
        List<Integer> second = ended;
        // Waits for a dialog other than the first one that is on screen, since the latest dialog
        // would otherwise still be the earlier one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        idleUntil(() -> !second.isEmpty());
        assertEquals(List.of(-1), second);
        assertNull(nextStarted());
    }

    @Test
    public void livePluginServesTheRoomAsTheSdkCallsIt() throws Exception {
        LiveTestKit.logIn();
        // The five-argument LiveParams leaves product and goods out.
        EduActivity room = enterRoom(new LiveParams(11, 12, 13, "会计基础", 14));
        ILivePlugin plugin = room.getPlugin();

        // Alipay: nothing is paid here, so the room hears "failed".
        assertEquals(0, plugin.aliPay(room, "order=1"));
        idleUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent payResult = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(PayBroadcast.ACTION_ALIPAY_RESULT, payResult.getAction());
        assertEquals("Fail", payResult.getStringExtra(PayBroadcast.EXTRA_RESULT));

        // WeChat pay and share need the WeChat app, which this device lacks.
        assertEquals(-3, plugin.wechatPay(room, new WxPayInfo("wx", "p", "pre", "pkg", "n", "t", "s")));
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(-3, plugin.wechatShare(room, new WxShareInfo("wx", new WxShareMediaMiniProgram("gh", "p?a=1", "https://m.example"),
                WxShareInfo.Target.WxSession, "直播《会计基础》第1讲", "", "分享")));

        // The course center and app pages open from the home activity.
        assertEquals(0, plugin.openCourseCenter(room));
        Intent courseCenter = nextStarted();
        assertEquals(HomeActivity.class.getName(), courseCenter.getComponent().getClassName());
        assertTrue(courseCenter.getBooleanExtra("extra_switch_course_tab", false));
        assertEquals(0, plugin.openAppActivity(room, "/phoneLogin"));
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A copied share link is reported as a room click and as a share.
        LiveEventModel click = new LiveEventModel();
        click.eventName = "LiveRoomClick";
        click.classID = "14";
        click.shareType = ShareType.Key;
        // One report adds two analytics events, the click and then a share whose channel comes
        // from ShareType.Key, so they are read as the last two.
        plugin.onEventReport(room, click);
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getEvents();
        assertEquals("LiveRoomClick", events.get(events.size() - 2).name);
        assertEquals("14", events.get(events.size() - 2).properties.getString("classID"));
        assertEquals("复制链接", events.get(events.size() - 1).properties.getString("shareChannel"));
    }
}

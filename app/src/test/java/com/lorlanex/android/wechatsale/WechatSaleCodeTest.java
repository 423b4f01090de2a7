/*
 * Checks how sale codes travel from the shared StubServer to the UI, on a fresh HomeActivity for
 * each test. Lifecycle observers added to the activity fetch a code and pass it on. The page-type
 * observer fills a WeChatSaleImageLayout or hides it, and the course-schedule observer reports to
 * a Results view. The presenter test calls WechatSalePresenterV2 directly and counts server
 * requests to show that the home code can come from a cache. Results records successes and
 * failures so the awaits can poll them.
 */
package com.lorlanex.android.wechatsale;

import static com.lorlanex.android.wechatsale.WechatSaleTestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.google.gson.Gson;
import com.lorlanex.android.wechatsale.observer.CourseScheduleWechatSaleObserver;
import com.lorlanex.android.wechatsale.observer.WechatSalePageTypeObserver;
import com.lorlanex.android.wechatsale.presenter.IWechatSaleMVPViewV2;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenterV2;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;
import com.lorlanex.android.wechatsale.widget.WeChatSaleImageLayout;
import com.lorlanex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The sale code for a page, a course schedule and the home page, with their failures. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleCodeTest {

    private HomeActivity home;
    private StubServer server;

    /** Records what the presenter hands to its view. */
    static class Results implements IWechatSaleMVPViewV2 {
        /**
         * Successes in arrival order. Tests index into this list, so its size also shows whether
         * an extra result came.
         */
        final List<ISaleBean> beans = new ArrayList<>();
        /**
         * Counts failure callbacks and drops the Throwable.
         */
        int failures;

        @Override public void onGetWechatSaleSuccess(boolean isEntrance, ISaleBean bean) { beans.add(bean); }
        @Override public void onGetWechatSaleFailed(boolean isEntrance, Throwable e) { failures++; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public boolean isActive() { return true; }
    }

    @Before
    public void setUp() throws Exception {
        server = WechatSaleTestKit.server();
        // setup() brings HomeActivity to resumed. An observer added afterwards still receives the
        // create, start and resume events at once, which is what sets off its fetch.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void pageCodeReachesItsImageEntranceWhichOpensTheLandingPage() throws Exception {
        WeChatSaleImageLayout entrance = new WeChatSaleImageLayout(home);
        home.getLifecycle().addObserver(new WechatSalePageTypeObserver(5001, WechatSaleUtil.TERMINAL_TYPE_HQWX,
                WechatSaleUtil.TERMINAL_PAGE_HQ_SY, entrance));
        // Waits for both visibility and a click listener, because the tap below needs the listener
        // in place.
        await(() -> entrance.getVisibility() == View.VISIBLE && entrance.hasOnClickListeners());
        entrance.performClick();
        Intent landing = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(AddChatRecommendActivity.class.getName(), landing.getComponent().getClassName());
        // The landing intent carries the code as JSON in extra_consult_teacher_json. 401 is the
        // code returned for 5001 on this page.
        assertEquals(401, new Gson().fromJson(landing.getStringExtra("extra_consult_teacher_json"), CrmSaleCodeBean.class).getId());

        WeChatSaleImageLayout none = new WeChatSaleImageLayout(home);
        home.getLifecycle().addObserver(new WechatSalePageTypeObserver(5002, WechatSaleUtil.TERMINAL_TYPE_HQWX,
                WechatSaleUtil.TERMINAL_PAGE_HQ_SY, none));
        // 5002 has no code on the server, so the entrance is expected to end hidden.
        await(() -> none.getVisibility() == View.GONE);
    }

    @Test
    public void courseScheduleGetsItsGoodsCodeWithTheEntranceText() throws Exception {
        Results results = new Results();
        // Once added, the observer fetches the code for 5001 and "7001". It hands that code, with
        // its entrance text, to results.
        home.getLifecycle().addObserver(new CourseScheduleWechatSaleObserver(5001, "7001", 0, results));
        await(() -> results.beans.size() == 1);
        assertEquals(402, results.beans.get(0).getId());
        assertEquals("加入课程学习群", results.beans.get(0).getEntranceDescription());

        home.getLifecycle().addObserver(new CourseScheduleWechatSaleObserver(5001, "9999", 0, results));
        // The same results is reused, so this single failure for "9999" brings failures from 0 to
        // 1.
        await(() -> results.failures == 1);
    }

    @Test
    public void homeCodeIsCachedAndReusedWithoutAToken() throws Exception {
        Results results = new Results();
        WechatSalePresenterV2 presenter = new WechatSalePresenterV2(DataApiFactory.getInstance().getOtherjApi());
        presenter.onAttach(results);
        // The first call, made with a valid token, gets code 401 from the server.
        presenter.getHomeWechatSaleCode("stub-token-1001", 5001, WechatSaleUtil.TERMINAL_TYPE_HQWX, "8");
        await(() -> results.beans.size() == 1);
        assertEquals(401, results.beans.get(0).getId());

        // Remembers how many qrcode requests have been made, so the call below can be shown to add
        // none.
        int asked = server.requests("/crm/v1/microMarketing/qrcode").size();
        // With a null token, the code is expected to come from the cache. The second bean is again
        // 401 and the request count stays the same.
        presenter.getHomeWechatSaleCode(null, 5001, WechatSaleUtil.TERMINAL_TYPE_HQWX, "8");
        await(() -> results.beans.size() == 2);
        assertEquals(401, results.beans.get(1).getId());
        assertEquals(asked, server.requests("/crm/v1/microMarketing/qrcode").size());

        // An unknown token is expected to fail instead of reusing the cached code, and beans stays
        // at two.
        presenter.getHomeWechatSaleCode("unknown-token", 5001, WechatSaleUtil.TERMINAL_TYPE_HQWX, "8");
        await(() -> results.failures == 1);
        assertFalse(results.beans.size() > 2);
    }
}

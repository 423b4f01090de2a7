/*
 * Drives three status-view widgets through their loading, empty and error states with Robolectric,
 * checking child visibilities and the tip text. The tests also count how many real finger taps
 * reach the click listener in each state. setUp gives each test a resumed HomeActivity. tapCentre
 * mounts a view once in a 400x800 host and dispatches a down/up pair at its centre. tips reads the
 * description text view that every state writes to. JUnit builds a new instance for each test
 * method, so the clicks counter starts at zero in every test.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusViewsTest {

    /**
     * Context and window host for the views under test; setContentView in tapCentre replaces its
     * content.
     */
    private HomeActivity activity;
    /**
     * Incremented by each listener lambda; an assertion of 0 after a tap means the widget
     * swallowed it.
     */
    private int clicks;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the activity has a window to lay views out in.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // clear the double-click window
    }

    /** Puts the view on screen at 400x800 and taps its centre like a finger would. */
    private void tapCentre(View view) {
        // A test taps the same view several times, and adding a view that already has a parent
        // throws IllegalStateException, so the host is built only on the first tap.
        if (view.getParent() == null) {
            FrameLayout host = new FrameLayout(activity);
            // The fixed 400x800 size puts the centre at (200, 400), the coordinates used by both
            // events below.
            host.addView(view, new FrameLayout.LayoutParams(400, 800));
            activity.setContentView(host, new ViewGroup.LayoutParams(400, 800));
        }
        // Runs the pending layout pass so the view has its real size before it receives the
        // events.
        shadowOf(Looper.getMainLooper()).idle();
        // Both events share downTime t, and the up comes 10 ms later, far below the long-press
        // timeout, so the pair counts as a plain tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 200, 400, 0));
        // View posts its performClick on ACTION_UP instead of calling it directly, so the listener
        // runs only once the main looper idles here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tips(View view) {
        return ((android.widget.TextView) view.findViewById(R.id.tv_error_page_desc)).getText().toString();
    }

    @Test
    public void loadingViewShowsStatesAndRetriesOnlyOnError() {
        LoadingDataStatusView view = new LoadingDataStatusView(activity);
        view.setOnClickListener(v -> clicks++);
        view.showLoadingProgressBarView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_progress_container).getVisibility());
        assertEquals(View.INVISIBLE, view.getIvErrorPage().getVisibility());
        tapCentre(view);
        assertEquals(0, clicks);
        // Showing the empty state also hides the progress container, which the loading state had
        // made visible.
        view.showEmptyView("暂无课程");
        assertEquals("暂无课程", tips(view));
        assertTrue(view.isEmptyViewShow());
        assertEquals(View.GONE, view.findViewById(R.id.ll_progress_container).getVisibility());
        tapCentre(view);
        assertEquals(0, clicks);
        // The exception's code 401 is expected inside the parentheses of the error tip.
        view.showErrorViewByThrowable(new HqException(401, "x"));
        assertEquals("获取数据异常(401)，点击屏幕刷新", tips(view));
        // Leaving the empty state clears isEmptyViewShow.
        assertFalse(view.isEmptyViewShow());
        tapCentre(view);
        assertEquals(1, clicks);
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void loadingViewOfflineErrorAndNoNetworkTip() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the device appear offline to the widget.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoadingDataStatusView view = new LoadingDataStatusView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.enable_not_net_click_tips, "true").build());
        view.setOnClickListener(v -> clicks++);
        view.showErrorView();
        assertEquals("网络不给力，点击屏幕刷新", tips(view));
        tapCentre(view);
        assertEquals(0, clicks);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyClickAttributeAllowsRetryOnEmpty() {
        LoadingDataStatusView view = new LoadingDataStatusView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.enable_empty_click, "true").build());
        view.setOnClickListener(v -> clicks++);
        view.showEmptyView();
        assertEquals("暂无内容", tips(view));
        tapCentre(view);
        assertEquals(1, clicks);
    }

    @Test
    public void dataStatusViewRetriesOnErrorNotOnEmptyOrLoading() {
        DataStatusView view = new DataStatusView(activity);
        view.setOnClickListener(v -> clicks++);
        view.showLoadingProgressBarView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_progress_bar).getVisibility());
        tapCentre(view);
        view.showEmptyView("空");
        assertEquals("空", tips(view));
        tapCentre(view);
        assertEquals(0, clicks);
        view.showErrorView();
        assertEquals("获取失败，点击重试", tips(view));
        assertEquals(View.GONE, view.findViewById(R.id.loading_progress_bar).getVisibility());
        tapCentre(view);
        assertEquals(1, clicks);
    }

    @Test
    public void commonDataStatusViewSwitchesStatesAndTakesTaps() {
        CommonDataStatusView view = new CommonDataStatusView(activity);
        view.setOnClickListener(v -> clicks++);
        view.showLoadingView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_error_page).getVisibility());
        view.setStatusIcon(R.mipmap.platform_empty);
        view.setStatusTips("加载失败");
        view.showStatusView();
        assertEquals(View.GONE, view.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_error_page).getVisibility());
        assertEquals("加载失败", tips(view));
        tapCentre(view);
        assertEquals(1, clicks);
    }
}

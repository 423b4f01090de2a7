/*
 * Exercises ProgressDialogUtil's shared loading dialog and ToastUtil's toast variants on a
 * HomeActivity built by Robolectric. The dialog is shown and dismissed through static calls, so
 * the utility holds the current dialog between calls and tearDown closes it before the next test.
 * Toasts are checked through ShadowToast: the newest toast's message view and status icon, and the
 * count of toasts shown.
 */
package com.lorlanex.android.platform.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widget.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndToastTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // dismiss() takes no dialog, so this closes whatever the utility still holds and keeps one
        // test's dialog from leaking into the next.
        ProgressDialogUtil.dismiss();
    }

    @Test
    public void loadingDialogShowsOncePerActivityAndHides() {
        ProgressDialog dialog = ProgressDialogUtil.show(activity, "加载中");
        // Runs pending main-looper work so the dialog is really shown before ShadowDialog is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));
        assertSame(dialog, ProgressDialogUtil.show(activity)); // a repeat keeps the dialog on show

        // Another screen takes the dialog over; the first one closes.
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Showing for a second activity closes the first dialog and returns a new one; the first
        // activity then no longer counts as showing it.
        ProgressDialog second = ProgressDialogUtil.show(other);
        assertFalse(dialog.isShowing());
        assertTrue(second.isShowing());
        assertFalse(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));
        ProgressDialogUtil.dismiss();
        assertFalse(second.isShowing());
        assertFalse(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(other));
        // An application context is not an activity, so show returns null and no dialog appears.
        assertNull(ProgressDialogUtil.show(RuntimeEnvironment.getApplication(), "x"));
    }

    private static View toast() {
        return ShadowToast.getLatestToast().getView();
    }

    /**
     * Compares the message text and the status icon's visibility; null means the toast layout has
     * no status icon view at all, as for plain showMessage.
     */
    private static void assertToast(String text, Integer iconVisibility) {
        assertEquals(text, ((TextView) toast().findViewById(R.id.tv_toast_msg)).getText().toString());
        View icon = toast().findViewById(R.id.iv_toast_status);
        assertEquals(iconVisibility, icon == null ? null : icon.getVisibility());
    }

    @Test
    public void toastsShowTheirTextAndStatusIcon() {
        ToastUtil.showMessage(activity, "已保存");
        assertToast("已保存", null);
        ToastUtil.showMessageWithSuccess(activity, "成功");
        assertToast("成功", View.VISIBLE);
        ToastUtil.showMessageWithFail(activity, "失败");
        assertToast("失败", View.VISIBLE);
        ToastUtil.showMessageWithNoStatus(activity, "无图标");
        assertToast("无图标", View.GONE);
        // Each of the four variants shows exactly one toast.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void creditToastAddsPointsOrFallsBackToSuccess() {
        // Positive points append " +5积分" to the text and hide the icon; zero points fall back to
        // the success toast with a visible icon.
        ToastUtil.showCreiditMessage(activity, "签到成功", 5);
        assertToast("签到成功 +5积分", View.GONE);
        ToastUtil.showCreiditMessage(activity, "签到成功", 0);
        assertToast("签到成功", View.VISIBLE);
        ToastUtil.showCreiditMessage(activity, "", 5); // no text: no toast
        activity.finish();
        ToastUtil.showMessage(activity, "late"); // finishing screen: no toast
        // Only the two credit toasts that had text count; the empty-text call and the call after
        // finish() show nothing.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

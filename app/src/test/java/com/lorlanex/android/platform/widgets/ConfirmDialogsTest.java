/*
 * Robolectric tests that build each dialog in the package, show it on a HomeActivity, and check
 * its text, visibility, cancel flags, the relative placement of its views, and the value each tap
 * reports. Every button, option and image listener appends to the shared picked list, and each
 * test compares that list with the sequence the taps should produce. The small helpers read a
 * view's text or visibility by id. After each show, idle drains the main looper so posted layout
 * and click work has finished before the asserts run. Placement checks and taps go through the
 * statically imported Touch helpers.
 */
package com.lorlanex.android.platform.widgets;

import static com.lorlanex.android.platform.widgets.Touch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.PlatformDialogCommonV2Binding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {

    private HomeActivity activity;
    /**
     * Holds, in call order, whatever the listeners receive: button constants, option labels,
     * booleans or the dialog itself. JUnit creates a new test instance for each test method, so
     * the list starts empty every time.
     */
    private final List<Object> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Runs every pending main-looper task, including work posted by show and by click handling.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the dialog has no view with that id.
     */
    private static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int vis(android.app.Dialog d, int id) {
        return d.findViewById(id).getVisibility();
    }

    /** Visible from the dialog's root down to the view. */
    private static boolean shown(View v) {
        // Climbs through getParent while the parent is a View and stops at the view root, whose
        // parent is not a View. Any ancestor that is not VISIBLE makes the result false.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * Each call builds and shows a new dialog with both buttons and the close icon. The dialog is
     * cancelable but not on an outside touch. Both button listeners record their which value.
     */
    private CommonDialog showCommonDialog() {
        return new CommonDialog.Builder(activity)
                .setTitle("标题").setMessage("内容").setSubMessage("辅助")
                .setLeftButton("取消", (d, which) -> picked.add(which))
                .setRightButton("确定", (d, which) -> picked.add(which))
                .setShowCloseButton(true)
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .show();
    }

    @Test
    public void commonDialogShowsBuilderTextAndReportsButtons() {
        CommonDialog dialog = showCommonDialog();
        idle();
        assertEquals("标题", text(dialog, R.id.tv_title));
        assertEquals("内容", text(dialog, R.id.tv_message));
        assertEquals("辅助", text(dialog, R.id.tv_sub_message));
        assertTrue(shown(dialog.getCommonBinding().tvTitle) && shown(dialog.getCommonBinding().tvSubMessage));
        assertEquals(View.VISIBLE, vis(dialog, R.id.iv_close));
        // shadowOf exposes the flags that the builder passed to setCancelable and
        // setCanceledOnTouchOutside.
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        PlatformDialogCommonV2Binding b = dialog.getCommonBinding();
        stacked(b.tvTitle, b.tvMessage, b.tvSubMessage, b.tvLeft);
        sideBySide(b.tvLeft, b.tvRight);
        // The right button reports its value and dismisses the dialog.
        tap(b.tvRight);
        assertFalse(dialog.isShowing());
        // A new dialog is shown for each tap because the previous one has been dismissed. The
        // assignment keeps dialog pointing at the latest one.
        tap((dialog = showCommonDialog()).getCommonBinding().tvLeft);
        assertFalse(dialog.isShowing());
        // The close icon dismisses without reporting, which is why picked ends with only two
        // entries.
        tap((dialog = showCommonDialog()).getCommonBinding().ivClose);
        assertFalse(dialog.isShowing());
        // Entries follow the tap order, right then left. The WHICH constants are read through the
        // last dialog instance.
        assertEquals(Arrays.asList((Object) dialog.getWHICH_BUTTON_RIGHT(), dialog.getWHICH_BUTTON_LEFT()), picked);
        // When setCanceledOnTouchOutside is never called, a cancelable dialog also cancels on an
        // outside touch.
        assertTrue(shadowOf(new CommonDialog.Builder(activity).setCancelable(true).create())
                .isCancelableOnTouchOutside());
    }

    @Test
    public void commonDialogOptionsShowLabelsWithoutAMessage() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("选择");
        // Each ListItemBean becomes one row in llContianerOptions, and the rows are shown instead
        // of a message.
        dialog.setOptionItemList(Arrays.asList(new ListItemBean("拍照"), new ListItemBean("相册")));
        // Records the name followed by the position, so tapping the second row adds the second
        // label with 1 appended.
        dialog.setOptionItemOnClickListener((d, position, item) -> picked.add(item.getName() + position));
        dialog.setLeftBtnText("取消");
        dialog.show();
        idle();
        assertTrue(shown(dialog.getCommonBinding().tvTitle));
        assertTrue(shown(dialog.getCommonBinding().llContianerOptions));
        // With options present, the left button stays hidden even though its text was set.
        assertEquals(View.GONE, dialog.getCommonBinding().tvLeft.getVisibility());
        assertEquals(2, dialog.getCommonBinding().llContianerOptions.getChildCount());
        TextView first = dialog.getCommonBinding().llContianerOptions.getChildAt(0).findViewById(R.id.tv_option_name);
        TextView second = dialog.getCommonBinding().llContianerOptions.getChildAt(1).findViewById(R.id.tv_option_name);
        assertEquals("相册", second.getText().toString());
        stacked(dialog.getCommonBinding().tvTitle, first, second);
        tap(second);
        assertEquals(Arrays.asList((Object) "相册1"), picked);
        assertTrue(dialog.isShowing()); // an option leaves closing to the listener
    }

    @Test
    public void commonDialogCustomViewSitsBelowTitle() {
        View custom = new View(activity);
        // A minimum height gives the custom view a non-zero size, so its position can be compared
        // with the title's.
        custom.setMinimumHeight(100);
        CommonDialog dialog = new CommonDialog.Builder(activity).setTitle("标题").setView(custom)
                .setRightButton("好").show();
        idle();
        assertTrue(shown(dialog.getCommonBinding().tvTitle) && shown(custom));
        int[] title = new int[2];
        int[] panel = new int[2];
        dialog.getCommonBinding().tvTitle.getLocationInWindow(title);
        custom.getLocationInWindow(panel);
        // The custom view's top edge must be at or below the bottom edge of the title.
        assertTrue("custom view overlaps the title",
                panel[1] >= title[1] + dialog.getCommonBinding().tvTitle.getHeight());
    }

    @Test
    public void commonDialogLoadsTopImage() throws Exception {
        // Writes a real 20x10 PNG to the cache directory so the top image URL points to a local
        // file that exists.
        File file = new File(activity.getCacheDir(), "top.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommonDialog dialog = new CommonDialog.Builder(activity).setTitle("t")
                .setTopImageUrl(file.getAbsolutePath()).show();
        ImageView top = dialog.getCommonBinding().ivTopImage;
        // The image loads asynchronously. The loop polls for up to 5 seconds, idling the main
        // looper each time so the result can be delivered to the ImageView.
        long end = System.currentTimeMillis() + 5000;
        while (top.getDrawable() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, top.getVisibility());
        assertNotNull("top image never loaded", top.getDrawable());
    }

    @Test
    public void commonDialogV1ShowsTipsAndReportsMiddleButton() {
        // The false passed to setRightButton turns off dismissing on click for that button only.
        // The left and middle buttons still close the dialog.
        CommonDialogV1 dialog = new CommonDialogV1.Builder(activity)
                .setTitle("标题").setMessage("内容").setTipsText("提示")
                .setLeftButton("左", (d, which) -> picked.add(which))
                .setMiddleButton("中", (d, which) -> picked.add(which))
                .setRightButton("右", (d, which) -> picked.add(which), false)
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .show();
        idle();
        assertEquals("标题", text(dialog, R.id.common_dialog_tv_title));
        assertEquals("内容", text(dialog, R.id.common_dialog_tv_message));
        assertEquals("提示", text(dialog, R.id.common_dialog_tv_tips));
        assertTrue(shown(dialog.findViewById(R.id.common_dialog_tv_tips)));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        View left = dialog.findViewById(R.id.comment_dialog_left_button);
        View middle = dialog.findViewById(R.id.common_dialog_middle_button);
        stacked(dialog.findViewById(R.id.common_dialog_tv_title), dialog.findViewById(R.id.common_dialog_tv_message),
                dialog.findViewById(R.id.common_dialog_tv_tips), middle);
        sideBySide(left, middle, dialog.getRightButton());
        tap(dialog.getRightButton()); // autoClickDismiss off: stays open
        assertTrue(dialog.isShowing());
        tap(middle);
        assertFalse(dialog.isShowing());
        // Shows the same instance again after it was dismissed, to test the left button.
        dialog.show();
        tap(left);
        assertFalse(dialog.isShowing());
        // Entries follow the tap order. The right button reports even though it does not dismiss
        // the dialog.
        assertEquals(Arrays.asList((Object) CommonDialogV1.WHICH_BUTTON_RIGHT,
                CommonDialogV1.WHICH_BUTTON_MIDDLE, CommonDialogV1.WHICH_BUTTON_LEFT), picked);
    }

    @Test
    public void hqDialogShowsBuilderTextAndReportsButtons() {
        View custom = new View(activity);
        // The left button is NEGATIVE and the right POSITIVE. The NEGATIVE type gives the left
        // button the negative text colour checked below.
        HqDialog dialog = new HqDialog.Builder(activity).setTitle("标题").setMessage("内容").setView(custom)
                .setLeftButton("取消", (d, which) -> picked.add(which), HqDialog.BUTTON_TYPE_NEGATIVE)
                .setRightButton("确定", (d, which) -> picked.add(which), HqDialog.BUTTON_TYPE_POSITIVE)
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .show();
        idle();
        assertEquals("标题", text(dialog, R.id.hq_dialog_tv_title));
        assertEquals("内容", text(dialog, R.id.hq_dialog_tv_message));
        assertTrue(shown(dialog.findViewById(R.id.hq_dialog_tv_message)) && shown(custom));
        assertEquals(View.GONE, vis(dialog, R.id.iv_close)); // one negative button: no close icon
        assertEquals(activity.getResources().getColor(R.color.negative_text_color),
                ((TextView) dialog.findViewById(R.id.hq_dialog_left_button)).getCurrentTextColor());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        stacked(dialog.findViewById(R.id.hq_dialog_tv_title), dialog.findViewById(R.id.hq_dialog_tv_message),
                dialog.findViewById(R.id.hq_dialog_left_button));
        sideBySide(dialog.findViewById(R.id.hq_dialog_left_button), dialog.findViewById(R.id.hq_dialog_right_button));
        tap(dialog.findViewById(R.id.hq_dialog_left_button));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList((Object) HqDialog.WHICH_BUTTON_LEFT), picked);
        // Two POSITIVE buttons with null listeners. Here the close icon is shown, and tapping it
        // dismisses the dialog without calling any listener.
        HqDialog both = new HqDialog.Builder(activity).setTitle("t")
                .setLeftButton("a", null, HqDialog.BUTTON_TYPE_POSITIVE)
                .setRightButton("b", null, HqDialog.BUTTON_TYPE_POSITIVE).show();
        idle();
        assertEquals(View.VISIBLE, vis(both, R.id.iv_close));
        tap(both.findViewById(R.id.iv_close));
        assertFalse(both.isShowing());
    }

    @Test
    public void bulletinCheckboxAndNotificationDialogsReportTheirButtons() {
        BulletinDialog bulletin = new BulletinDialog(activity).setTitle("公告").setMessage("正文")
                .setBottomText("知道了").setOnBottomButtonClickListener(v -> picked.add("bulletin"));
        // setClose(false) hides the close icon.
        bulletin.setClose(false);
        bulletin.show();
        idle();
        assertEquals("公告", bulletin.mBinding.tvTitle.getText().toString());
        assertEquals("正文", bulletin.mBinding.tvMessage.getText().toString());
        assertEquals("知道了", bulletin.mBinding.tvBottom.getText().toString());
        assertEquals(View.GONE, bulletin.mBinding.ivClose.getVisibility());
        stacked(bulletin.mBinding.tvTitle, bulletin.mBinding.tvMessage, bulletin.mBinding.tvBottom);
        tap(bulletin.mBinding.tvBottom);
        assertFalse(bulletin.isShowing());
        // A null message hides tvMessage. The checkbox listener records the checked state. The
        // close listener is never triggered in this test.
        CheckboxDialog checkbox = new CheckboxDialog(activity, "提醒", null, "好的",
                v -> picked.add("bottom"), (b, checked) -> picked.add(checked), "不再提醒",
                v -> picked.add("close"));
        checkbox.show();
        idle();
        assertEquals("提醒", checkbox.getMBinding().tvTitle.getText().toString());
        assertEquals(View.GONE, checkbox.getMBinding().tvMessage.getVisibility());
        assertEquals("不再提醒", checkbox.getMBinding().tvCbText.getText().toString());
        assertEquals("好的", checkbox.getMBinding().tvBottom.getText().toString());
        stacked(checkbox.getMBinding().tvTitle, checkbox.getMBinding().llCb, checkbox.getMBinding().tvBottom);
        sideBySide(checkbox.getMBinding().cb, checkbox.getMBinding().tvCbText);
        // Tapping the checkbox checks it and reports true, so true lands between the bulletin and
        // bottom entries in picked.
        tap(checkbox.getMBinding().cb);
        tap(checkbox.getMBinding().tvBottom);
        assertFalse(checkbox.isShowing());
        NotificationTipsDialog tips = new NotificationTipsDialog(activity)
                .setOnOpenClickListener(() -> picked.add("open"));
        tips.show();
        idle();
        // The tip text is the dialog's default, since no setter was called.
        assertEquals("及时为你推送优惠红包、课程信息等", tips.mNotificationTipsBinding.tvTips.getText().toString());
        assertTrue(tips.mNotificationTipsBinding.tvLabel.length() > 0 && tips.mNotificationTipsBinding.tvOpen.length() > 0);
        stacked(tips.mNotificationTipsBinding.tvLabel, tips.mNotificationTipsBinding.tvTips,
                tips.mNotificationTipsBinding.tvOpen);
        tap(tips.mNotificationTipsBinding.tvOpen);
        assertFalse(tips.isShowing());
        // No close entry appears, because only the bottom buttons, the checkbox and the open
        // button were tapped.
        assertEquals(Arrays.asList("bulletin", true, "bottom", "open"), picked);
    }

    @Test
    public void imageDialogShowsItsImageAndReportsTheTap() {
        // create(true) selects the layout that shows image2 and a bottom close icon, and hides
        // image and the top close icon.
        HqImageDialog dialog = new HqImageDialog.Builder(activity).setImageWidth(300).setImageHeight(200)
                .setImageSource(ImageSource.resource(R.mipmap.platform_empty), d -> picked.add(d))
                .create(true);
        dialog.show();
        idle();
        ImageView image2 = dialog.findViewById(R.id.image2);
        assertEquals(View.GONE, vis(dialog, R.id.image));
        assertEquals(View.GONE, vis(dialog, R.id.iv_close));
        assertTrue(shown(image2) && shown(dialog.findViewById(R.id.iv_bottom_close)));
        assertNotNull(image2.getDrawable());
        // The width given to the builder is applied to image2's layout params as given, 300.
        assertEquals(300, image2.getLayoutParams().width);
        // This dialog is built as not cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
        stacked(image2, dialog.findViewById(R.id.iv_bottom_close));
        tap(image2);
        assertFalse(dialog.isShowing());
        // The image listener receives the dialog itself.
        assertSame(dialog, picked.get(0));
        // Built with show() and a null listener, which uses the other layout, with its close icon
        // above the image.
        HqImageDialog top = new HqImageDialog.Builder(activity)
                .setImageSource(ImageSource.resource(R.mipmap.platform_empty), null).show();
        stacked(top.findViewById(R.id.iv_close), top.findViewById(R.id.image));
        tap(top.findViewById(R.id.iv_close));
        assertFalse(top.isShowing());
    }
}

/*
 * Exercises the shared list and picker dialogs inside a live HomeActivity: each dialog is built,
 * shown, has its rows found after a main-looper pass, has its views passed to the Touch helpers
 * stacked and sideBySide, and is tapped through tap. Every listener appends to one shared list, so
 * each test asserts both what a pick reported and that cancel buttons reported nothing. The cases
 * cover bottom and centre placement, dismissal on pick, title and row colouring, camera versus
 * gallery choice, wheel index restoration after cancel, and a bottom sheet's height.
 */
package com.lorlanex.android.platform.widgets;

import static com.lorlanex.android.platform.widgets.Touch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.model.ButtonType;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.bottomsheetdialog.BaseBottomSheetDialog;
import com.lorlanex.android.platform.widgets.wheelview.WheelViewSelectDataDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {

    private HomeActivity activity;
    /**
     * Tests compare the whole list, not just its last entry, to prove that cancel taps add
     * nothing.
     */
    private final List<Object> picked = new ArrayList<>();
    /**
     * The second item is built with TYPE_NEGATIVE so the common list can be checked for that
     * type's text colour.
     */
    private final List<ListItemBean> items = Arrays.asList(new ListItemBean("男"),
            new ListItemBean("女", ButtonType.TYPE_NEGATIVE));

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row views the dialog's list shows, after layout. */
    private static TextView row(Dialog dialog, int position) {
        // Idling first lets the RecyclerView lay out; before that,
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        idle();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView.findViewById(R.id.text_item_name);
    }

    @Test
    public void bottomListReportsPickedItemAndCancelCloses() {
        // The listener records the name followed by the position, so one entry proves both the
        // item and its index arrived.
        CommonBottomListDialog dialog = new CommonBottomListDialog.Builder(activity).setListData(items)
                .setOnItemClickListener((item, position) -> picked.add(item.getName() + position)).create();
        dialog.showAtBottom();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        TextView second = row(dialog, 1);
        assertEquals("女", second.getText().toString());
        TextView cancel = dialog.findViewById(R.id.text_cancel);
        assertTrue(cancel.length() > 0);
        stacked(row(dialog, 0), second, cancel);
        tap(second);
        assertEquals(Arrays.asList((Object) "女1"), picked);
        tap(cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectListReportsItemAndDismissesOnlyWhenAsked() {
        SelectListDialog<ListItemBean> dialog = new SelectListDialog<>(activity);
        dialog.setData(items);
        dialog.setOnItemClickListener((item, position) -> picked.add(item.getName() + position));
        // With item-click dismissal off, a tap reports the pick but leaves the dialog open;
        // turning it on before the second tap makes that tap close it.
        dialog.setClickItemDiss(false);
        dialog.showAtBottom();
        TextView first = row(dialog, 0);
        assertEquals("男", first.getText().toString());
        TextView cancel = dialog.findViewById(R.id.text_cancel);
        assertTrue(cancel.length() > 0);
        stacked(first, row(dialog, 1), cancel);
        tap(first);
        assertTrue(dialog.isShowing());
        dialog.setClickItemDiss(true);
        tap(row(dialog, 1));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList((Object) "男0", "女1"), picked);
        // The cancel view found before dismissal is tapped again after re-showing; it must close
        // the dialog without a pick, leaving two entries.
        dialog.show();
        tap(cancel);
        assertFalse(dialog.isShowing());
        assertEquals(2, picked.size());
    }

    @Test
    public void commonListShowsTitleColoursItemsAndReportsPick() {
        CommonListDialog<ListItemBean> dialog = new CommonListDialog<>(activity);
        dialog.setDialogTitle("操作").setData(items)
                .setOnItemClickListener((item, position) -> picked.add(((ListItemBean) item).getName() + position));
        dialog.showAtCenter();
        assertEquals("操作", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // No message was set, so the message view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_message).getVisibility());
        TextView second = row(dialog, 1);
        assertEquals("女", second.getText().toString());
        // The negative item's text colour must equal the colour its ButtonType gives.
        assertEquals(ButtonType.TYPE_NEGATIVE.getColor(), second.getCurrentTextColor());
        stacked(dialog.findViewById(R.id.dialog_title), row(dialog, 0), second);
        tap(second);
        // This dialog closes on a pick although no dismissal setting was made.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList((Object) "女1"), picked);
    }

    @Test
    public void photoDialogReportsCameraOrGalleryButNotCancel() {
        PhotoBottomListDialog.EventListener listener = new PhotoBottomListDialog.EventListener() {
            @Override public void onTaskCamera() { picked.add("camera"); }
            @Override public void onTaskFromGallery() { picked.add("gallery"); }
        };
        // A fresh dialog is built for each button because every tap closes it; the cancel pass
        // adds nothing, so the list ends as camera then gallery.
        for (int id : new int[]{R.id.text_camera, R.id.text_from_gallery, R.id.text_cancel}) {
            PhotoBottomListDialog dialog = new PhotoBottomListDialog(activity);
            dialog.setEventListener(listener);
            dialog.showAtBottom();
            assertTrue(((TextView) dialog.findViewById(id)).length() > 0);
            stacked(dialog.findViewById(R.id.text_camera), dialog.findViewById(R.id.text_from_gallery),
                    dialog.findViewById(R.id.text_cancel));
            tap(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList((Object) "camera", "gallery"), picked);
    }

    @Test
    public void wheelDialogReportsConfirmedIndexAndRestoresIt() {
        WheelViewSelectDataDialog<String> dialog =
                new WheelViewSelectDataDialog<>(activity, Arrays.asList("1小时", "2小时", "3小时"));
        // The listener receives the confirmed wheel index, which is stored as an Integer.
        dialog.setOnSelectDataListener(picked::add);
        dialog.show();
        idle();
        WheelView wheel = dialog.findViewById(R.id.wheelview_learn_time);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        assertTrue(cancel.length() > 0 && sure.length() > 0);
        sideBySide(cancel, sure);
        stacked(sure, wheel);
        wheel.setCurrentItem(2); // the user scrolls to the third item
        tap(sure);
        assertFalse(dialog.isShowing());
        // Confirm reports index 2, the third entry.
        assertEquals(Arrays.asList((Object) 2), picked);
        dialog.show();
        wheel.setCurrentItem(0); // scrolled away, then cancelled
        tap(cancel);
        // Showing again after a cancel must put the wheel back at the last confirmed index 2, not
        // the scrolled-to 0, and report nothing new.
        dialog.show();
        idle();
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(1, picked.size());
    }

    /**
     * A minimal subclass with a bare view, so only the base class's sizing and behaviour are under
     * test.
     */
    public static class Sheet extends BaseBottomSheetDialog {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void bottomSheetOpensAtThreeQuartersHeight() {
        Sheet sheet = new Sheet();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        idle();
        // The expected height is 74% of the screen height cut down to an int; for a 1000 px tall
        // display that is 740.
        int expected = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.74f);
        assertNotNull(sheet.getBehavior());
        assertEquals(expected, sheet.getBehavior().getPeekHeight());
        // The material bottom-sheet container must be given the same fixed height as the peek
        // height.
        View container = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(expected, container.getLayoutParams().height);
        assertTrue(sheet.isCancelable());
    }
}

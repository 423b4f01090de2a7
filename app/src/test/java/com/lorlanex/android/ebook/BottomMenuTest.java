/*
 * Exercises the e-book reader's bottom menu inside a real reader activity held at 1080x1920: each
 * tab is clicked, the screen is laid out again, and the panel it opens is checked. The catalogue,
 * theme, brightness and font tabs are checked against the skin manager, the saved preferences and
 * the window. The notes tab is checked against note nodes handed in through a listener, and the
 * progress tab against a listener with fixed answers that records every call it receives. layout()
 * has to follow any change that adds or moves rows, because view holders can only be looked up
 * after a layout pass.
 */
package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.chapter.EBookCatalogueRecyclerView;
import com.lorlanex.android.ebook.note.model.EBookNoteModel;
import com.lorlanex.android.ebook.note.node.EBookNoteChapterTitleNode;
import com.lorlanex.android.ebook.note.node.EBookNoteContentNode;
import com.lorlanex.android.ebook.skin.EBookPrefManager;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomLayout;
import com.lorlanex.android.ebook.widgets.layout.listener.progress.EBookProgressActionListener;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.ebook.skin.EBookSkinManager;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.skin.ui.SkinSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {
    private EBookAppMainActivity activity;

    private void layout() {
        // Pending main-thread work runs first so the views reflect the last click; the decor view
        // is then measured and laid out at 1080x1920. Without this, widths stay zero and
        // findViewHolderForAdapterPosition finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    /** A finger down and up at fraction of the slider's width. */
    private static void touch(SkinSlider slider, float fraction) {
        long t = SystemClock.uptimeMillis();
        // x is the given fraction of the width, so 1f lands on the right edge, e.g. x = 900 on a
        // slider 900 pixels wide; y is the vertical middle.
        float x = slider.getWidth() * fraction;
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one point and are 50 ms apart, so the slider receives a tap at that
        // point.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void open() {
        EBookTestKit.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The reader is started from a home screen and then built from the intent that start
        // produced, so it gets the same extras as a real launch.
        EBookAppMainActivity.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(EBookAppMainActivity.class, intent).setup().get();
        layout();
    }

    @Test
    public void tabsOpenTheirPanelsAndThemeAndFontAreKeptPerUser() {
        Application app = RuntimeEnvironment.getApplication();
        open();

        // catalogue: the tree, chapters expanded
        find(R.id.layout_item_catalogue).performClick();
        layout();
        View catalogue = find(R.id.layout_catalogue);
        assertEquals(View.VISIBLE, catalogue.getVisibility());
        RecyclerView tree = catalogue.findViewById(R.id.catalogue_recycler_view);
        // With its chapters expanded the tree shows four rows, chapter one's title first.
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("第一章", ((TextView) tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_node_name)).getText().toString());
        // the second chapter's section is chosen, then the first chapter is collapsed: the section keeps the highlight
        tree.findViewHolderForAdapterPosition(3).itemView.performClick();
        layout();
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_expand).performClick();
        ((EBookCatalogueRecyclerView) tree).notifyDataSetChanged();
        layout();
        assertEquals(3, tree.getAdapter().getItemCount());
        assertFalse(tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_node_name).isSelected());
        assertTrue(tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_node_name).isSelected());
        // Clicking the same tab a second time hides its panel.
        find(R.id.layout_item_catalogue).performClick();
        assertEquals(View.GONE, catalogue.getVisibility());

        // theme: yellow is applied to the panels and kept
        find(R.id.layout_item_brightness).performClick();
        layout();
        View brightness = find(R.id.layout_brightness);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        find(R.id.rb_yellow).performClick();
        // Choosing yellow must set skin index 2 both in the skin manager and in the saved
        // preferences, and must repaint the panel's top fill.
        assertEquals(2, EBookSkinManager.INSTANCE.getCurrentSkin(activity));
        assertEquals(2, EBookPrefManager.Companion.getInstance(app).getSkinIndex());
        assertEquals(0xFFF6EFD9, ((CanvasClipConst) brightness.findViewById(R.id.layout_top)).getFillColor());
        // brightness: the slider sets the window's brightness
        touch(brightness.findViewById(R.id.seekbar_brightness), 1f);
        // A touch at the slider's right end must set the window brightness to full, within 0.01.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.01f);

        // font: the largest size is kept for this user
        find(R.id.layout_item_font).performClick();
        layout();
        // Opening the font tab hides the brightness panel.
        assertEquals(View.GONE, brightness.getVisibility());
        touch((SkinSlider) find(R.id.seekbar_font_size), 1f);
        // The rightmost font size is 40, and it must be saved under a key of the form shown; that
        // key is what ties the size to the user.
        assertEquals(40, EBookPrefManager.Companion.getInstance(app).getFontSize());
        assertTrue(EBookPrefManager.Companion.getInstance(app).getSPreferences().contains("font_size_1001_"));
    }

    private static EBookNoteContentNode note(String uuid, int type, String text, long position) {
        // Wraps a note model in a content node; only uuid, type, text and position vary from note
        // to note, and the other arguments are fixed.
        return new EBookNoteContentNode(new EBookNoteModel(0, uuid, type, text, position), 1, null);
    }

    @Test
    public void notesAreGroupedByChapterFilteredToBookmarksAndDeletedAfterConfirming() {
        open();
        // the reader hands its notes to the menu
        List<BaseNode> chapter1 = new ArrayList<>(Arrays.asList(note("m1", 5, "书签一", 10), note("h1", 3, "高亮一", 20)));
        List<BaseNode> chapter2 = new ArrayList<>(Arrays.asList(note("u1", 1, "划线一", 300)));
        List<BaseNode> notes = new ArrayList<>(Arrays.asList(new EBookNoteChapterTitleNode(0, "第一章", chapter1, null),
                new EBookNoteChapterTitleNode(1, "第二章", chapter2, null)));
        ((EBookBottomLayout) find(R.id.eb_bottom_layout)).setNoteActionListener(() -> notes);

        find(R.id.layout_item_note).performClick();
        layout();
        RecyclerView list = find(R.id.layout_note).findViewById(R.id.catalogue_recycler_view);
        assertEquals("笔记 · 3", ((TextView) find(R.id.tv_note_count)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());

        find(R.id.tv_checkbox).performClick();
        // The bookmark filter leaves two rows, the first chapter's title and its bookmark; a
        // second click restores all five.
        assertEquals(2, list.getAdapter().getItemCount());
        find(R.id.tv_checkbox).performClick();
        layout();
        assertEquals(5, list.getAdapter().getItemCount());

        // long press the bookmark, confirm "删除"
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_content).performLongClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这条笔记吗？", confirm.getCommonBinding().tvMessage.getText().toString());
        confirm.getCommonBinding().tvRight.performClick();
        layout();
        assertEquals(4, list.getAdapter().getItemCount());

        // a swipe to the left opens the row on its delete button
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        View content = row.findViewById(R.id.layout_content);
        int width = row.findViewById(R.id.tv_delete).getWidth();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The swipe starts at x 1000 and moves 60 pixels a step for ten steps, 600 pixels in all,
        // and the list is drawn after each move as a frame would be. The content must stop at
        // minus the delete button's width rather than follow the full 600.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 1000 - i * 60, y, 0));
            list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertEquals(-width, content.getTranslationX(), 0.5f);
        // After the finger lifts, one second of main-thread time lets the row settle before its
        // delete button is tapped.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 400, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.findViewById(R.id.tv_delete).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCommonBinding().tvRight.performClick();
        layout();
        assertEquals(2, list.getAdapter().getItemCount()); // the first chapter, now empty, goes too
    }

    @Test
    public void progressPanelFollowsTheReaderAndMovesToTheDraggedPage() {
        open();
        EBookBottomLayout bottom = (EBookBottomLayout) find(R.id.eb_bottom_layout);
        // Collects each call the menu makes on the listeners, in order, for the final comparison.
        List<String> calls = new ArrayList<>();
        // the reader: page 11 of 100, no previous chapter
        bottom.setEBookProgressActionListener(new EBookProgressActionListener() {
            public void onProgressChange(int targetProgress, boolean fromUser) { }
            public void onNextClick() { calls.add("next"); }
            public void onPreClick() { calls.add("pre"); }
            public void onMoveTo(int progress) { calls.add("moveTo " + progress); }
            public int getCurrentProgress() { return 10; }
            public int getTotalPage() { return 100; }
            public String getCurrentTitle(int progress) { return "第" + (progress / 10 + 1) + "章"; }
            public boolean canGotoNext() { return true; }
            public boolean canGotoPre() { return false; }
        });
        bottom.setOnCloseClickListener(v -> calls.add("close"));

        find(R.id.layout_item_progress).performClick();
        layout();
        SkinSlider slider = find(R.id.layout_progress).findViewById(R.id.seekbar_brightness);
        // The slider has one tick fewer than the page count, 99 for 100 pages, and starts at the
        // reported progress of 10; the previous button is hidden because canGotoPre returns false.
        assertEquals(99, slider.getTickCount());
        assertEquals(10, slider.getCurrentProgress());
        assertEquals(View.INVISIBLE, find(R.id.iv_pre).getVisibility());

        touch(slider, 1f);
        assertEquals(View.VISIBLE, find(R.id.layout_page_change_Layout).getVisibility());
        // Touching the right end selects progress 99, shown one-based as 100/100, and
        // getCurrentTitle(99) gives 99 / 10 + 1 = 10, hence 第10章.
        assertEquals("100/100", ((TextView) find(R.id.tv_current_page)).getText().toString());
        assertEquals("第10章", ((TextView) find(R.id.tv_current_page_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The page-change hint hides itself once a second passes on the main looper.
        assertEquals(View.GONE, find(R.id.layout_page_change_Layout).getVisibility());

        find(R.id.iv_next).performClick();
        find(R.id.iv_close).performClick();
        // Releasing the slider must have asked the reader to move to 99 before the next and close
        // clicks were passed on.
        assertEquals(Arrays.asList("moveTo 99", "next", "close"), calls);
    }
}

package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;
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
import com.lorlanex.android.ebook.skin.EBookPrefManager;
import com.lorlanex.android.ebook.skin.EBookSkinManager;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.skin.ui.SkinSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {
    private EBookAppMainActivity activity;

    private void layout() {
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
        float x = slider.getWidth() * fraction;
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tabsOpenTheirPanelsAndThemeAndFontAreKeptPerUser() {
        Application app = RuntimeEnvironment.getApplication();
        EBookTestKit.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EBookAppMainActivity.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(EBookAppMainActivity.class, intent).setup().get();
        layout();

        // catalogue: the tree, chapters expanded
        find(R.id.layout_item_catalogue).performClick();
        layout();
        View catalogue = find(R.id.layout_catalogue);
        assertEquals(View.VISIBLE, catalogue.getVisibility());
        RecyclerView tree = catalogue.findViewById(R.id.catalogue_recycler_view);
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("第一章", ((TextView) tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_node_name)).getText().toString());
        find(R.id.layout_item_catalogue).performClick();
        assertEquals(View.GONE, catalogue.getVisibility());

        // theme: yellow is applied to the panels and kept
        find(R.id.layout_item_brightness).performClick();
        layout();
        View brightness = find(R.id.layout_brightness);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        find(R.id.rb_yellow).performClick();
        assertEquals(2, EBookSkinManager.INSTANCE.getCurrentSkin(activity));
        assertEquals(2, EBookPrefManager.Companion.getInstance(app).getSkinIndex());
        assertEquals(0xFFF6EFD9, ((CanvasClipConst) brightness.findViewById(R.id.layout_top)).getFillColor());
        // brightness: the slider sets the window's brightness
        touch(brightness.findViewById(R.id.seekbar_brightness), 1f);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.01f);

        // font: the largest size is kept for this user
        find(R.id.layout_item_font).performClick();
        layout();
        assertEquals(View.GONE, brightness.getVisibility());
        touch((SkinSlider) find(R.id.seekbar_font_size), 1f);
        assertEquals(40, EBookPrefManager.Companion.getInstance(app).getFontSize());
        assertTrue(EBookPrefManager.Companion.getInstance(app).getSPreferences().contains("font_size_1001_"));
    }
}

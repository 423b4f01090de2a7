/*
 * Robolectric tests that draw the background views into bitmaps and check their pixel colours,
 * check the bounds DrawableTextView gives its compound drawables, and drive the FliterLayout title
 * and its FilterView dropdown with taps and item clicks. The render helper sizes a view exactly
 * before drawing it, so each pixel check lands on a known coordinate. The tap helper sends a
 * down/up pair through a root view and then drains the main looper, so posted click work has run
 * before the test asserts. GraphicsMode NATIVE makes Canvas drawing produce real pixels in the
 * bitmaps.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.model.SelectListItemBean;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.platform.widgets.bgcanvas.DrawableTextView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FliterLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** CanvasClip views drawn into bitmaps, DrawableTextView, the filter dropdown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasAndFilterViewsTest {

    /**
     * Recreated before every test, so no view or window state carries over from one test to the
     * next.
     */
    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window and
        // resources that inflation and attribute lookup can use.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of w by h. The EXACTLY specs force that size whatever
     * the view asks for, so the coordinates in the asserts map straight onto the view.
     */
    private static Bitmap render(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // Layout must come between measure and draw. Without it the view keeps a zero size and
        // draws nothing.
        v.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new bitmap starts fully transparent, so a pixel the view never touches reads back as
        // 0, which the corner asserts rely on.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void canvasClipFillsBordersGradientsPicturesAndRoundsCorners() {
        // Plain fill, 4px border, 20px corners: corner is left empty, edges carry the border.
        Bitmap plain = render(new CanvasView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fillColorBg, "#FFFF0000")
                .addAttribute(R.attr.borderColor, "#FF0000FF")
                .addAttribute(R.attr.borderWidth, "4px")
                .addAttribute(R.attr.cornerEdge, "20px").build()), 100, 60);
        // (50,30) lies well inside the 4px border band, so it shows only the fill colour.
        assertEquals(Color.RED, plain.getPixel(50, 30));
        // (50,1) is inside the top border band, y 0 to 3, and far enough from the 20px corners to
        // be unaffected by rounding.
        assertEquals(Color.BLUE, plain.getPixel(50, 1));
        assertEquals(Color.BLUE, plain.getPixel(1, 30));
        // (1,1) lies outside the 20px corner arc, so nothing is painted there.
        assertEquals(0, plain.getPixel(1, 1));

        // bgType 3: horizontal gradient from start colour (left) to end colour (right), square corners.
        Bitmap horizontal = render(new CanvasView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgType, "3")
                .addAttribute(R.attr.bgGradientSColor, "#FFFF0000")
                .addAttribute(R.attr.bgGradientEColor, "#FF0000FF").build()), 100, 60);
        // Each sample is one pixel in from an edge. The thresholds allow the gradient to have
        // moved slightly off its end colours at those points.
        int left = horizontal.getPixel(1, 30);
        int right = horizontal.getPixel(98, 30);
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 15);
        assertTrue(Color.blue(right) > 240 && Color.red(right) < 15);
        // Full alpha at (0,0) shows that the corners are not clipped when cornerEdge is unset.
        assertEquals(0xFF, Color.alpha(horizontal.getPixel(0, 0)));
        // Bottom alignment (3) spans the full width, as top alignment does, whatever the range.
        Bitmap bottom = render(new CanvasView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgType, "3")
                .addAttribute(R.attr.bgGradientAlign, "3")
                .addAttribute(R.attr.bgGradientRange, "10px")
                .addAttribute(R.attr.bgGradientSColor, "#FFFF0000")
                .addAttribute(R.attr.bgGradientEColor, "#FF0000FF").build()), 100, 60);
        // Even with a 10px range the right edge is almost pure blue, so the gradient still runs
        // across the whole width.
        assertTrue(Color.blue(bottom.getPixel(98, 30)) > 240);

        // bgType 2: the bgPic picture tiles the background from the top left.
        Bitmap pic = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.platform_ic_title_checked);
        // Drawn at 100x100 so the picture repeats within the view.
        Bitmap tiled = render(new CanvasView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgType, "2")
                .addAttribute(R.attr.bgPic, "@mipmap/platform_ic_title_checked").build()), 100, 100);
        int opaque = 0;
        // Samples a grid every 7px and compares each sample with the source pixel at x and y
        // modulo the picture size, which is what repeating from the origin gives. For example,
        // with a 48px-wide picture, x=56 maps to source x=8.
        for (int y = 0; y < 100; y += 7) {
            for (int x = 0; x < 100; x += 7) {
                int expected = pic.getPixel(x % pic.getWidth(), y % pic.getHeight());
                assertEquals(expected, tiled.getPixel(x, y));
                if (Color.alpha(expected) == 0xFF) opaque++;
            }
        }
        // At least one matching sample must be opaque, so a fully transparent picture cannot pass
        // the loop above by matching an empty background.
        assertTrue(opaque > 0);
    }

    @Test
    public void canvasImageViewClipsImageCornersAndDrawsForegroundStrip() {
        // Both foreground colours are red, so the gradient becomes a solid strip. Align 3 with a
        // 10px range places that strip along the bottom edge.
        CanvasImageView image = new CanvasImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cornerEdge, "20px")
                .addAttribute(R.attr.isUseXfermode, "true")
                .addAttribute(R.attr.bgType, "1")
                .addAttribute(R.attr.fgGradientSColor, "#FFFF0000")
                .addAttribute(R.attr.fgGradientEColor, "#FFFF0000")
                .addAttribute(R.attr.fgGradientRange, "10px")
                .addAttribute(R.attr.fgGradientAlign, "3").build());
        // FIT_XY stretches the ColorDrawable over the whole view, so every unclipped pixel outside
        // the strip is green.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(new ColorDrawable(Color.GREEN));
        Bitmap b = render(image, 100, 80);
        assertEquals(Color.GREEN, b.getPixel(50, 40));
        assertEquals(Color.GREEN, b.getPixel(50, 1));
        assertEquals(0, b.getPixel(1, 1));
        // Bottom 10px strip lies over the image, corners included.
        assertEquals(Color.RED, b.getPixel(50, 75));
        // (1,78) sits in the bottom-left corner area that a 20px radius would cut away, yet it is
        // red, unlike the transparent (1,1) at the top.
        assertEquals(Color.RED, b.getPixel(1, 78));
        // y=65 is just above the strip, which covers y 70 to 79 of the 80px view.
        assertEquals(Color.GREEN, b.getPixel(50, 65));
    }

    @Test
    public void drawableTextViewSizesDrawablesAndAlignsSideOnesToTheText() {
        // The same width and height apply to every compound drawable set through attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawableLeft, "@mipmap/platform_ic_title_checked")
                .addAttribute(R.attr.drawableTop, "@mipmap/platform_ic_title_checked")
                .addAttribute(R.attr.drawableWidth, "30px")
                .addAttribute(R.attr.drawableHeight, "20px").build();
        Drawable[] d = new DrawableTextView(activity, attrs).getCompoundDrawables();
        // getCompoundDrawables orders the drawables left, top, right, bottom, so index 0 is left
        // and index 1 is top.
        assertEquals(new Rect(0, 0, 30, 20), d[0].getBounds());
        assertEquals(new Rect(0, 0, 30, 20), d[1].getBounds());
        assertTrue(d[2] == null && d[3] == null);

        DrawableTextView aligned = new DrawableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawableRight, "@mipmap/platform_ic_title_checked")
                .addAttribute(R.attr.drawableWidth, "30px")
                .addAttribute(R.attr.drawableHeight, "20px")
                .addAttribute(R.attr.alignBottom, "true").build());
        TextPaint p = aligned.getPaint();
        // Expected downward shift is half of the absolute value of descent + ascent. Ascent is
        // negative, so for example ascent -28 and descent 7 give 21, and 21 >> 1 gives 10.
        int shift = ((int) Math.abs(p.descent() + p.ascent())) >> 1;
        assertTrue(shift > 0);
        // alignBottom moves the side drawable down by that shift and keeps its configured 30x20
        // size.
        assertEquals(new Rect(0, shift, 30, 20 + shift), aligned.getCompoundDrawables()[2].getBounds());

        // Runtime setter keeps the shift for the right side.
        aligned.setDrawableRight(new ColorDrawable(Color.RED));
        // A drawable set at runtime also gets the configured 30x20 size and the same shift. A
        // ColorDrawable has no intrinsic size, so these bounds can only come from the view.
        assertEquals(new Rect(0, shift, 30, 20 + shift), aligned.getCompoundDrawables()[2].getBounds());
    }

    /**
     * Taps the centre of target by dispatching through root, so hit-testing and each parent's
     * touch handling run on the way down.
     */
    private static void tap(View root, View target) {
        int[] r = new int[2];
        int[] t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        // Both locations are window positions, so subtracting root's gives a point in root's own
        // coordinate space, which dispatchTouchEvent expects.
        float x = t[0] - r[0] + target.getWidth() / 2f;
        float y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 10 ms after the DOWN, far short of the long-press timeout, so the view
        // treats it as a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // View posts the click that an UP produces to the main looper, so idling runs it before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterTitleOpensListAndPickingAnItemReportsItAndRetitles() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Attaching the root to the activity window gives the views real window locations, which
        // tap needs.
        activity.setContentView(root);
        FliterLayout filter = new FliterLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "全部课程").build());
        FilterView dropdown = new FilterView(activity);
        root.addView(filter);
        // -1 is MATCH_PARENT for both width and height.
        root.addView(dropdown, new LinearLayout.LayoutParams(-1, -1));
        filter.setFilterView(dropdown);
        List<long[]> picked = new ArrayList<>();
        // Each report is stored as an {id, position} pair.
        filter.setOnTitleClickListener((id, position) -> picked.add(new long[]{id, position}));
        TextView title = filter.findViewById(R.id.tv_title);
        ImageView arrow = filter.findViewById(R.id.iv_arrow);

        // One item: static title, no arrow, the menu cannot open.
        filter.setData(Arrays.asList(new SelectListItemBean(5, "only")));
        // With a single item, the title keeps the text from the title attribute instead of the
        // item's name.
        assertEquals("全部课程", title.getText().toString());
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(View.GONE, dropdown.getVisibility());

        filter.setData(Arrays.asList(new SelectListItemBean(11, "语文"),
                new SelectListItemBean(12, "数学"), new SelectListItemBean(13, "英语")));
        // Drains work that setData may post before the title and arrow are read.
        shadowOf(Looper.getMainLooper()).idle();
        // With several items, the title switches to the first item's name and the arrow is shown.
        assertEquals("语文", title.getText().toString());
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertFalse(dropdown.isOpened());

        // Tapping the title area (title + arrow) opens the list.
        tap(root, arrow);
        // Opening is immediate: isOpened and VISIBLE both hold before the looper is idled.
        assertTrue(dropdown.isOpened() && dropdown.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is child 1 of the dropdown view.
        RecyclerView list = (RecyclerView) dropdown.getChildAt(1);
        // Three bound children means all three items are laid out at once.
        assertEquals(3, list.getChildCount());
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        View current = list.findViewHolderForAdapterPosition(0).itemView; // its check icon beside its title
        Touch.sideBySide(current.findViewById(R.id.ctv_faq_group_second_category_title_view),
                current.findViewById(R.id.faq_group_second_category_title_checked_img));
        assertEquals("英语", ((TextView) third.itemView
                .findViewById(R.id.ctv_faq_group_second_category_title_view)).getText().toString());

        // Picking a row other than the current one reports its id 13 and adapter position 2, takes
        // its name as the title and closes the list.
        third.itemView.performClick();
        assertEquals(1, picked.size());
        assertTrue(picked.get(0)[0] == 13 && picked.get(0)[1] == 2);
        assertEquals("英语", title.getText().toString());
        assertFalse(dropdown.isOpened());

        // Picking the current item again only closes the list.
        dropdown.in();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The count is still one, so choosing the row that is already current fires no callback.
        assertEquals(1, picked.size());
        assertFalse(dropdown.isOpened());
    }
}

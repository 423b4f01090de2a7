/*
 * Robolectric tests for widgets that draw themselves or react to clicks: PriceView text,
 * MissAngleConstraintLayout and BubbleProgressBar geometry, text spans, MultiTagFlowLayout
 * selection limits, a select-item popup and a step-by-step guide window. Geometry is checked with
 * RecordingCanvas, which stores the arguments of drawCircle and drawRoundRect instead of painting,
 * so exact coordinates can be compared without a bitmap. Interaction is driven by performClick on
 * child views. Listeners append to local lists so each test can check which reports arrived and in
 * what order.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.bpb.BubbleProgressBar;
import com.lorlanex.android.platform.widgets.bpb.IBubble;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.MultiTagFlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.selectitemwindow.HqSelectItemWindow;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;
import com.yy.android.educommon.widget.GuideWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Drawn and reacting views, one compact test per group. */
@RunWith(RobolectricTestRunner.class)
public class DrawnViewsTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        // A fresh resumed activity for every test, used as the Context and, in the window tests,
        // as the host of the anchor view.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void priceViewShowsUnitThenNumberFreeAndStrikeThrough() {
        PriceView price = new PriceView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.priceShowDeleteLine, "true").build());
        TextView unit = price.findViewById(R.id.price_unit);
        TextView number = price.findViewById(R.id.price_number);
        assertTrue(price.indexOfChild(unit) < price.indexOfChild(number));
        // Prices are formatted with two decimals, so 12.5 becomes 12.50.
        price.setPrice(12.5);
        assertEquals("12.50", number.getText().toString());
        // Below 1 the leading zero is kept, so 0.5 becomes 0.50.
        price.setPrice(0.5);
        assertEquals("0.50", number.getText().toString());
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertTrue(unit.getText().length() > 0);
        // priceShowDeleteLine sets the strike-through paint flag on the number.
        assertTrue((number.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A free price replaces the number with text and hides the unit.
        price.setFreePrice();
        assertEquals("免费", number.getText().toString());
        assertEquals(View.GONE, unit.getVisibility());

        PriceView noUnit = new PriceView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.show_price_unit, "false").build());
        // show_price_unit false hides the unit even after a normal price is set.
        noUnit.setPrice(3);
        assertEquals(View.GONE, noUnit.findViewById(R.id.price_unit).getVisibility());
    }

    /** Records circles drawn by a view. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Each entry is {cx, cy, radius}, in call order.
         */
        final List<float[]> circles = new ArrayList<>();
        /**
         * Stores a copy of each rect, so later changes to the RectF passed in cannot alter what
         * was recorded.
         */
        final List<Object> roundRects = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy, radius});
        }

        @Override
        public void drawRoundRect(android.graphics.RectF rect, float rx, float ry, Paint paint) {
            roundRects.add(new android.graphics.RectF(rect));
        }
    }

    @Test
    public void missAngleCutsCirclesBesideAnchorAndBubbleBarFollowsProgress() {
        MissAngleConstraintLayout layout = new MissAngleConstraintLayout(activity,
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.anchor_id, "@id/price_unit")
                        .addAttribute(R.attr.anchor_offset_left_and_right, "10px")
                        .addAttribute(R.attr.anchor_offset_right, "20px")
                        .addAttribute(R.attr.angle_radius, "8px").build());
        View anchor = new View(activity);
        anchor.setId(R.id.price_unit);
        layout.addView(anchor);
        // Called by hand because the layout is built in code, not inflated.
        layout.onFinishInflate();
        // The anchor spans x 100 to 200 and y 40 to 60, so its vertical centre is 50.
        anchor.layout(100, 40, 200, 60);
        RecordingCanvas canvas = new RecordingCanvas();
        layout.onDraw(canvas);
        assertEquals(2, canvas.circles.size());
        // Left circle: anchor left 100 minus the shared offset 10 gives 90, at the anchor's
        // vertical centre 50.
        assertEquals(90f, canvas.circles.get(0)[0], 0.01);
        assertEquals(50f, canvas.circles.get(0)[1], 0.01);
        // Right circle: anchor right 200 plus anchor_offset_right 20 gives 220, so the right
        // offset overrides the shared 10px.
        assertEquals(220f, canvas.circles.get(1)[0], 0.01);
        // The radius comes from angle_radius, 8px.
        assertEquals(8f, canvas.circles.get(1)[2], 0.01);

        BubbleProgressBar bar = new BubbleProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bpb_bubble_width, "100px")
                .addAttribute(R.attr.bpb_bubble_height, "40px")
                .addAttribute(R.attr.bpb_progress_bar_height, "10px").build());
        // An unspecified height lets the bar pick its own: bubble 40 plus bar 10 gives 50.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(50, bar.getMeasuredHeight());
        bar.layout(0, 0, 600, 50);
        final List<Object> bubble = new ArrayList<>();
        // The fake bubble records the text it receives and the point where it is drawn.
        bar.setBubble(new IBubble() {
            @Override
            public void refreshContent(CharSequence text) {
                bubble.add(text.toString());
            }

            @Override
            public android.graphics.PointF getOffset() {
                return new android.graphics.PointF();
            }

            @Override
            public void draw(Canvas c, float centerX, float baseY) {
                bubble.add(centerX);
                bubble.add(baseY);
            }
        });
        bar.setProgress(40);
        RecordingCanvas barCanvas = new RecordingCanvas();
        bar.draw(barCanvas);
        // Track 50..550 (500 px); 40% fills to x = 250, where the bubble sits on the bar's bottom.
        assertEquals(Arrays.asList("40%", 250f, 10f), bubble);
        // The first round rect is the whole track: inset by half the 100px bubble width on each
        // side, so 50 to 550, and 10px tall from the top.
        assertEquals(new android.graphics.RectF(50, 0, 550, 10), barCanvas.roundRects.get(0));
        // The second is the filled part: 50 + 0.4 × 500 = 250.
        assertEquals(new android.graphics.RectF(50, 0, 250, 10), barCanvas.roundRects.get(1));
    }

    @Test
    public void textViewsAndSpansEllipsizeAndMeasure() {
        EllipsizedMultilineTextView tv = new EllipsizedMultilineTextView(activity);
        tv.setMaxLines(2);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 60; i++) longText.append("word ");
        // The returned text equals the input, so no ellipsis or suffix is added to it here.
        assertEquals(longText.toString(),
                tv.setText(longText.toString(), EllipsizedMultilineTextView.ALL_AVAILABLE, "x").toString());

        SignTextSpan sign = new SignTextSpan(activity, "VIP", 0xFFFF0000, 20f, 0xFFFFFFFF, 4);
        // getSize returns the width the span takes, which must be positive for a non-empty label.
        assertTrue(sign.getSize(new Paint(), "x", 0, 1, null) > 0);
        // An empty label takes no room and must not crash when a TextView draws it.
        SignTextSpan empty = new SignTextSpan(activity, "", 0, 20f, 0, 4);
        empty.setTextPadding(1, 1, 1, 1);
        // An empty label measures 0 even with padding set.
        assertEquals(0, empty.getSize(new Paint(), "x", 0, 1, null));
        empty.setRightMarginDpValue(2);
        // The Canvas has no bitmap, so this call only checks that drawing throws nothing.
        empty.draw(new Canvas(), "x", 0, 1, 0f, 0, 10, 20, new Paint());
        SpannableString s = new SpannableString("x label");
        s.setSpan(empty, 0, 1, 0);
        // Setting the text with the empty span attached must not throw.
        tv.setText(s);
    }

    /**
     * Four string tags shown as TextViews, with position 3 reported as not enabled.
     */
    private static class Tags extends TagAdapter<String> {
        Tags(List<String> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(s);
            return tv;
        }

        @Override
        public boolean isEnable(int position) {
            return position != 3;
        }
    }

    @Test
    public void multiTagFlowLayoutKeepsTheLimitAndCanEvictTheEarliest() {
        MultiTagFlowLayout flow = new MultiTagFlowLayout(activity);
        flow.setAdapter(new Tags(Arrays.asList("a", "b", "c", "disabled")));
        // At most two tags may be selected at once.
        flow.setMaxSelectCount(2);
        final List<Set<Integer>> reported = new ArrayList<>();
        // Each change reports the whole selected set.
        flow.setOnSelectListener((parent, set) -> reported.add(set));
        assertEquals(4, flow.getChildCount());

        flow.getChildAt(0).performClick();
        flow.getChildAt(1).performClick();
        flow.getChildAt(2).performClick();  // refused: at the limit, no eviction
        // The lambda supplies the child, and checked() reads its Checkable state.
        assertFalse(((Checkableish) () -> flow.getChildAt(2)).checked());
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), reported.get(reported.size() - 1));
        // Only two reports, so the refused third click reported nothing.
        assertEquals(2, reported.size());

        // From now on, a click at the limit drops the earliest selection instead of being refused.
        flow.setRemvoeEarliestWhenUpToMax(true);
        flow.getChildAt(2).performClick();  // evicts 0, selects 2
        assertFalse(((Checkableish) () -> flow.getChildAt(0)).checked());
        assertTrue(((Checkableish) () -> flow.getChildAt(2)).checked());
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), reported.get(reported.size() - 1));

        flow.getChildAt(3).performClick();  // disabled: selection unchanged
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), reported.get(reported.size() - 1));
        flow.getChildAt(1).performClick();  // unselect
        // Clicking a selected tag deselects it, leaving only position 2.
        assertEquals(new HashSet<>(Arrays.asList(2)), reported.get(reported.size() - 1));
    }

    /**
     * Single-method interface, so a lambda can supply the view. checked() casts the view to
     * Checkable and throws ClassCastException if it is not one.
     */
    private interface Checkableish {
        View view();

        default boolean checked() {
            return ((android.widget.Checkable) view()).isChecked();
        }
    }

    @Test
    public void selectItemWindowHighlightsCurrentAndReportsANewChoice() {
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        HqSelectItemWindow window = new HqSelectItemWindow(activity);
        final List<Long> picked = new ArrayList<>();
        final int[] closed = {0};
        window.setOnSelectItemWindowListener(new HqSelectItemWindow.OnSelectItemWindowListener() {
            @Override public void onGetItemList() { }
            @Override public void onItemClick(int position, long itemId) { picked.add(itemId); }
            @Override public void onCloseViewClick() { closed[0]++; }
        });
        // The current id is set before the data, so the row with id 2 is bound as selected.
        window.setCurrentId(2);
        window.setAdapterData(Arrays.asList(new HqSelectItemWindow.SelectItemBean(1, "一级"),
                new HqSelectItemWindow.SelectItemBean(2, "二级"), new HqSelectItemWindow.SelectItemBean(3, "三级")));
        // Shows the popup at the origin over the activity's content view. The idle then runs any
        // work the window posts.
        window.showAtLocation(anchor, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View content = window.getContentView();
        // The content is measured and laid out by hand at 720x1280 so the list binds its rows
        // before they are read.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        RecyclerView list = content.findViewById(R.id.select_second_category_recycler_view);
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.item_second_category_name_view);
        assertEquals("二级", second.getText().toString());
        assertTrue(second.isSelected());

        list.getChildAt(1).performClick();  // the current one: nothing happens
        assertTrue(window.isShowing());
        list.getChildAt(2).performClick();
        // Choosing a different row reports its id, 3, and dismisses the window.
        assertEquals(Arrays.asList(3L), picked);
        assertFalse(window.isShowing());

        window.showAtLocation(anchor, 0, 0, 0);
        // The close view fires onCloseViewClick once and dismisses the window.
        Touch.tap(content.findViewById(R.id.select_second_category_close_view));
        assertFalse(window.isShowing());
        assertEquals(1, closed[0]);
    }

    @Test
    public void guideWindowBuildsStepsAndCompletes() {
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        final List<Integer> steps = new ArrayList<>();
        // The factory is called with the pedometer and a step index. The view it returns advances
        // on step 0 and completes on any later step.
        GuideWindow guide = new GuideWindow(activity, (pedometer, step) -> {
            steps.add(step);
            TextView v = new TextView(activity);
            v.setText("step " + step);
            v.setOnClickListener(x -> {
                if (step == 0) pedometer.onNext(); else pedometer.onComplete();
            });
            return v;
        });
        guide.show(anchor);
        assertTrue(guide.isShowing());
        ViewGroup container = (ViewGroup) guide.getContentView();
        container.getChildAt(0).performClick();
        // Step 1's view has replaced step 0's, leaving a single child.
        assertEquals(1, container.getChildCount());
        assertEquals("step 1", ((TextView) container.getChildAt(0)).getText().toString());
        container.getChildAt(0).performClick();
        // onComplete dismisses the guide window.
        assertFalse(guide.isShowing());
        // The factory was called for steps 0 and 1 only, in that order.
        assertEquals(Arrays.asList(0, 1), steps);
        assertNotNull(container);
    }
}

/*
 * Tests a looping ViewPager, the line indicator that follows it, and ChildViewPager's touch
 * handling, with views laid out by hand at 300 by 100 px and smooth scrolls driven by advancing
 * the main looper and calling computeScroll. The looping test checks that the adapter adds a clone
 * slot at each end, that getCurrentItem gives the real page while getSuperCurrentItem gives the
 * inner slot, and that the indicator draws one line per real page with the current one in the
 * selected colour. The other tests cover timed auto-rolling and its pause with the activity, and
 * when ChildViewPager asks its parent not to intercept touches.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widgets.viewpager.LoopPagerAdapter;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Looping banner pager, its indicator, ChildViewPager. */
@RunWith(RobolectricTestRunner.class)
public class LoopPagerIndicatorTest {

    /**
     * The controller is kept so a test can pause the activity and check that auto-roll stops.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    private static class Banner extends LoopPagerAdapter<String> {
        Banner(List<String> data) {
            super(null, data, null);
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, String data) {
            View v = new View(container.getContext());
            v.setTag(data);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private LoopViewPager showPager(ViewGroup root, List<String> pages) {
        LoopViewPager pager = new LoopViewPager(activity);
        pager.setAdapter(new Banner(pages));
        root.addView(pager, new ViewGroup.LayoutParams(300, 100));
        return pager;
    }

    /**
     * Forces an exact 300 by 100 size so page widths and scroll offsets do not depend on the test
     * screen.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 100);
    }

    /** Runs a smooth scroll to its end (nothing draws under Robolectric) and lets it go idle. */
    private static void settle(ViewPager pager) {
        // Five one-second steps with computeScroll between them move the scroller on, which a draw
        // pass would otherwise do.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records which line of the indicator is drawn with the selected paint. */
    private static int drawnSelected(EffectLinePageIndicator indicator, int[] count) {
        final int[] selected = {-1};
        final List<Integer> colors = new ArrayList<>();
        indicator.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // A line drawn in this colour is taken as the selected one; its index is the
                // number of lines drawn before it.
                if (paint.getColor() == 0xFF666666) {
                    selected[0] = colors.size();
                }
                colors.add(paint.getColor());
            }
        });
        // count reports the total lines drawn, which the test expects to be one per real page.
        count[0] = colors.size();
        return selected[0];
    }

    @Test
    public void pagerWrapsPastTheLastPageAndIndicatorFollowsRealPages() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        LoopViewPager pager = showPager(root, Arrays.asList("a", "b", "c"));
        EffectLinePageIndicator indicator = new EffectLinePageIndicator(activity);
        root.addView(indicator);
        List<Integer> forwarded = new ArrayList<>();
        indicator.setViewPager(pager);
        // Selections come back through the indicator as real page indices.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                forwarded.add(position);
            }
        });
        layout(root);
        layout(pager);
        indicator.layout(0, 0, 300, 20);

        // 3 real pages: 5 inner slots, starting on inner 1 = real 0; one line per real page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getSuperCurrentItem());
        int[] count = new int[1];
        assertEquals(0, drawnSelected(indicator, count));
        assertEquals(3, count[0]);

        // Without a smooth scroll, real index 2 maps straight to inner slot 3, so no settling is
        // needed.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, drawnSelected(indicator, count));

        // Moving on from the last real page lands on the clone of page 0 and jumps back to inner 1.
        pager.setCurrentItem(3, true);
        settle(pager);
        assertEquals(1, pager.getSuperCurrentItem());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, drawnSelected(indicator, count));
        // The listener saw real 2 and then real 0; the clone slot is not reported as a page of its
        // own.
        assertEquals(Arrays.asList(2, 0), forwarded);
    }

    @Test
    public void autoRollAdvancesAndPausesWithTheActivity() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        LoopViewPager pager = showPager(root, Arrays.asList("a", "b", "c"));
        // A 1000 ms delay means six one-second steps give the roll several ticks to move off page
        // 0.
        pager.setChangeDelay(1000);
        pager.startRoll(true);
        layout(root);

        // First tick re-shows the stored index 0, the next ones move on.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        settle(pager);
        assertTrue(pager.getCurrentItem() != 0);

        int before = pager.getCurrentItem();
        // Pausing the activity must stop the roll, so ten more seconds leave the page unchanged.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle(pager);
        assertEquals(before, pager.getCurrentItem());

        // A single page never rolls.
        LoopViewPager single = showPager(root, Arrays.asList("only"));
        // With one page no clone slots are added, so the adapter count stays 1.
        assertEquals(1, single.getAdapter().getCount());
        assertEquals(0, single.getCurrentItem());
    }

    @Test
    public void childPagerKeepsSwipesFromItsParentOnlyWithSeveralPages() {
        // The overriding parent keeps the last value the child pager passed up.
        final boolean[] disallowed = {false};
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        ChildViewPager pager = new ChildViewPager(activity);
        parent.addView(pager);
        pager.addView(new View(activity));
        // With a single child page, a down event leaves the parent free to intercept.
        pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertFalse(disallowed[0]);

        pager.addView(new View(activity));
        // With two pages the same down event asks the parent not to intercept, so the child keeps
        // the gesture.
        pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(disallowed[0]);
        // A tap (release within 5 px) is consumed by the child pager itself.
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 102, 101, 0)));
    }
}

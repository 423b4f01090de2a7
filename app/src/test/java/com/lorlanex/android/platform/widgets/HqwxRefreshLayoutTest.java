/*
 * Checks HqwxRefreshLayout, which wraps a CustomSmartRefreshLayout around a RecyclerView and has
 * its own no-more row apart from the footer's. Each test gets a fresh layout in HomeActivity with
 * a listener that records calls, swaps in Rows adapters of chosen size and height, and lets the
 * main looper run after each change so layout and posted work complete before asserting. The first
 * test checks that refresh and load-more reach the listener only while a network is present and
 * that a refresh hides the own row. The second checks which row, the own one or the footer's,
 * shows no-more depending on whether the content fills the screen and on the row type.
 */
package com.lorlanex.android.platform.widgets;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.pullrefresh.*;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HqwxRefreshLayoutTest {

    /** {@code count} rows of {@code height} px, all of view type {@code type}. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * count is mutable so a test can grow the list in place and notify a data change; height
         * fixes each row's pixel height, which decides whether the list is shorter than the
         * screen.
         */
        int count; final int height, type;
        Rows(int count, int height, int type) { this.count = count; this.height = height; this.type = type; }
        @Override public int getItemCount() { return count; }
        @Override public int getItemViewType(int position) { return type; }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = new View(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, height));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(v) { };
        }
    }

    private HomeActivity activity;
    private HqwxRefreshLayout layout;
    private CustomSmartRefreshLayout inner;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        layout = new HqwxRefreshLayout(activity);
        activity.setContentView(layout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The inner layout is driven directly to start refreshes and to read state such as the
        // no-more flag.
        inner = layout.getmSmartRefreshLayout();
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(HqwxRefreshLayout l) { calls.add("refresh"); }
            @Override public void onLoadMore(HqwxRefreshLayout l) { calls.add("loadMore"); }
        });
        settle();
    }

    /**
     * Two seconds of looper time let posted layout passes and any timed work run before the next
     * assertion.
     */
    private static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }

    /**
     * Load-more is started by calling the inner layout's private listener through reflection, as
     * no pull-up gesture is simulated; this depends on the field name inside SmartRefreshLayout.
     */
    private void pullUp() throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(inner)).onLoadMore(inner);
    }

    private int ownNoMoreRow() { return layout.findViewById(R.id.layout_bottom_no_more).getVisibility(); }

    private boolean footerShowsNoMore() {
        // isShown is true only if the view and every ancestor are visible, so a hidden footer also
        // fails this check.
        return layout.findViewById(R.id.refresh_footer).findViewById(R.id.layout_no_more).isShown();
    }

    private void setRows(Rows rows) { layout.getRecyclerView().setAdapter(rows); settle(); }

    @Test
    public void callsBackOnRefreshAndLoadMoreOnlyWhileOnlineAndRefreshHidesNoMoreRow() throws Exception {
        // One 40 px row leaves the list short of the screen, so finishing a refresh shows the own
        // no-more row.
        setRows(new Rows(1, 40, 0));
        layout.finishRefresh(true);
        assertEquals(View.VISIBLE, ownNoMoreRow());
        inner.autoRefresh();
        settle();
        pullUp();
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
        assertEquals(View.GONE, ownNoMoreRow());
        layout.finishRefresh();
        settle();

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network takes the device offline; refresh and load-more must then add no
        // listener calls.
        shadowOf(cm).setActiveNetworkInfo(null);
        inner.autoRefresh();
        // Only idle, not settle, so the state check sees whether the offline refresh ended at once
        // rather than after some delay.
        shadowOf(Looper.getMainLooper()).idle();
        pullUp();
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
        assertNotEquals("offline refresh must end at once", RefreshState.Refreshing, inner.getState());
    }

    @Test
    public void noMoreShowsOwnRowWhenContentIsShortElseTheFooterRow() {
        setRows(new Rows(1, 40, 0));
        // On short content finishLoadMore(true) shows the own row but leaves the inner no-more
        // flag false, so the footer does not also show it.
        layout.finishLoadMore(true);
        assertEquals(View.VISIBLE, ownNoMoreRow());
        assertFalse(inner.isNoMoreData());

        // A lone empty-state row (type 9999) never gets the own row.
        setRows(new Rows(1, 40, 9999));
        layout.finishRefresh(true);
        assertEquals(View.GONE, ownNoMoreRow());
        assertTrue(inner.isNoMoreData());

        // The flag set by the empty-state step is cleared so the next checks start from a plain
        // state.
        inner.setNoMoreData(false);
        Rows few = new Rows(3, 40, 0);
        setRows(few);
        layout.finishLoadMore(true);
        settle();
        assertEquals(View.VISIBLE, ownNoMoreRow());
        assertFalse(inner.isNoMoreData());

        // Growing past the screen hides the own row again after a data change.
        few.count = 30;
        few.notifyDataSetChanged();
        settle();
        assertEquals(View.GONE, ownNoMoreRow());

        // Thirty 100 px rows overflow the screen, so no-more moves to the inner footer and the own
        // row stays hidden.
        setRows(new Rows(30, 100, 0));
        layout.finishLoadMore(true);
        settle();
        assertEquals(View.GONE, ownNoMoreRow());
        assertTrue(inner.isNoMoreData());
        assertTrue(footerShowsNoMore());
    }
}

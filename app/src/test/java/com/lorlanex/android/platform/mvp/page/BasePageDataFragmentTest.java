/*
 * Tests the paged list fragment under Robolectric: a ListFragment hosted in HomeActivity takes
 * pages of two from a ListPresenter that slices an in-memory list, and the tests drive it with
 * real pull-up swipes, autoRefresh and a click on the status view. RxJavaHooks replaces the io
 * scheduler with Schedulers.immediate before each test and resets it after, so each fetch runs on
 * the thread that requested it and idling the main looper is enough to deliver the result. The
 * assertions check which items the adapter holds, how many times getData ran, and which part of
 * the status view is visible.
 */
package com.lorlanex.android.platform.mvp.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.R;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.kt.MvpObservableKt;
import com.lorlanex.android.platform.mvp.BaseGetPageDataPresenter;
import com.lorlanex.android.platform.mvp.IGetPageDataMvpView;
import com.lorlanex.android.platform.mvp.IGetPageDataPresenter;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.playercontroller.PlayerTestKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BasePageDataFragmentTest {

    /** Serves items [from, from + rowsCount) of {@link #items}, or throws {@link #failure}. */
    static class ListPresenter extends BaseGetPageDataPresenter<String, IGetPageDataMvpView<String>> {
        /**
         * The whole backing list; tests fill or extend it before a fetch, and each request copies
         * only its own slice.
         */
        List<String> items = new ArrayList<>();
        /**
         * While non-null, every fetch throws it, and the error callback then reports it through
         * the view's onError.
         */
        RuntimeException failure;
        /**
         * Counts every getData call, including refreshes, so a test can tell whether a pull
         * actually asked for data.
         */
        int calls;

        @Override
        protected void getData(boolean isShowLoadingDialog, boolean refreshData) {
            calls++;
            // from and rowsCount come from the base presenter and are read before the callable
            // runs, so the callable slices the page that was requested; for example, with from 4,
            // rowsCount 2 and five items, end is min(6, 5) = 5 and the page is just "e".
            int start = from, end = Math.min(from + rowsCount, items.size());
            Observable<List<String>> call = Observable.fromCallable(() -> {
                if (failure != null) throw failure;
                // A start at or past the end yields an empty page, and the subList is copied so
                // that later changes to items, such as adding "x", don't alter a page already
                // delivered.
                return start >= end ? new ArrayList<>() : new ArrayList<>(items.subList(start, end));
            });
            // Success goes to handleCallBackWithDataList with the same refresh flag the request
            // carried, and errors go to the view's onError with that flag.
            MvpObservableKt.toSubscribe(call, getCompositeSubscription(), getMvpView(),
                    list -> { handleCallBackWithDataList(list, refreshData); return Unit.INSTANCE; },
                    e -> { getMvpView().onError(refreshData, e); return Unit.INSTANCE; }, true);
        }
    }

    public static class ListFragment extends BasePageDataFragment<String> {
        final ListPresenter presenter = new ListPresenter();

        @Override
        protected IGetPageDataPresenter<? super IGetPageDataMvpView<String>> getPresenter() {
            // Page size 2 is set each time the presenter is handed out, before any fetch; the
            // expected slices a,b then c,d then e depend on it.
            presenter.setOnePageCount(2);
            return presenter;
        }

        @Override
        protected AbstractBaseRecycleViewAdapter getListAdapter() {
            // Plain TextView rows with a minimum height of 300 px, so the laid-out list has real
            // row sizes to scroll through and swipe on.
            return new AbstractBaseRecycleViewAdapter<String>(getContext()) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView row = new TextView(parent.getContext());
                    row.setMinHeight(300);
                    return new RecyclerView.ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(getItem(position));
                }
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void addDataToAdapter(List<String> data) {
            // Appends each page to the rows already held, which is how later pages add to the
            // first.
            mAdapter.addData(data);
        }

        @Override protected String getEmptyDataTips() { return "nothing here"; }

        @Override protected int getEmptyResourceId() { return 0; }
    }

    private ListFragment fragment;

    @Before
    public void runIoInline() {
        // Every Schedulers.io() lookup now returns the immediate scheduler, so a fetch completes
        // inside getData itself.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        // Clears the hook, so the inline io scheduler does not leak into other test classes.
        RxJavaHooks.reset();
    }

    /**
     * failure and items are set before commitNow because attaching the fragment already triggers
     * the first fetch, which the first test confirms with calls equal to 1.
     */
    private void show(RuntimeException failure, String... items) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = new ListFragment();
        fragment.presenter.failure = failure;
        fragment.presenter.items.addAll(Arrays.asList(items));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The adapter's current data, which each test compares against the expected items.
     */
    private List<?> shown() { return fragment.mAdapter.getDatas(); }

    /** Scrolls the list to its end and pulls it up, as a user's finger does. */
    private void pullUpAtTheEnd() {
        fragment.mRecyclerView.scrollToPosition(shown().size() - 1);
        idle();
        // Drags from 80% down to 10% down the refresh layout at mid-width, an upward pull;
        // PlayerTestKit.idle then lets the load-more run and settle.
        PlayerTestKit.swipe(fragment.binding.smartRefreshLayout.getmSmartRefreshLayout(), .5f, .8f, .5f, .1f);
        PlayerTestKit.idle(2000);
    }

    @Test
    public void loadsFirstPageThenNextPagesAndRefreshKeepsAllShownItems() throws Exception {
        // Five items with pages of two: the first fetch returns a and b.
        show(null, "a", "b", "c", "d", "e");
        assertEquals(Arrays.asList("a", "b"), shown());
        assertEquals(1, fragment.presenter.calls);
        assertEquals(View.GONE, fragment.binding.statusView.getVisibility());

        pullUpAtTheEnd();
        assertEquals(Arrays.asList("a", "b", "c", "d"), shown());
        // This pull fetches only "e", a page shorter than two, and the pull after it makes no
        // request, which is why calls is still 3 below.
        pullUpAtTheEnd();
        pullUpAtTheEnd();
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), shown());
        // the presenter said there is no more: a further pull asks for nothing
        assertEquals(3, fragment.presenter.calls);
        pullUpAtTheEnd();
        assertEquals(3, fragment.presenter.calls);

        // A refresh asks for data again; the test expects all five items still shown, and
        // getItemCount confirms that the adapter attached to the RecyclerView agrees with
        // getDatas.
        fragment.binding.smartRefreshLayout.getmSmartRefreshLayout().autoRefresh();
        idle();
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), shown());
        assertEquals(5, fragment.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void errorViewRetriesOnClickAndEmptyResultShowsEmptyView() {
        // No items and a failing fetch, so the first load ends on the error text of the status
        // view.
        show(new IllegalStateException("offline"));
        LoadingDataStatusView status = fragment.binding.statusView;
        assertTrue(status.getTvErrorPageDesc().isShown());
        assertEquals("获取数据异常，点击屏幕刷新", status.getTvErrorPageDesc().getText().toString());

        fragment.presenter.failure = null;
        // Clicking rl_no_data retries the fetch; with the failure cleared and no items it returns
        // an empty page, so the empty view shows the fragment's getEmptyDataTips text.
        status.findViewById(com.lorlanex.android.platform.widget.R.id.rl_no_data).performClick();
        idle();
        assertTrue(status.isEmptyViewShow());
        assertTrue(status.getTvErrorPageDesc().isShown());
        assertEquals("nothing here", status.getTvErrorPageDesc().getText().toString());

        // One item, then a refresh: the list shows it and the whole status view is hidden.
        fragment.presenter.items.add("x");
        fragment.binding.smartRefreshLayout.getmSmartRefreshLayout().autoRefresh();
        idle();
        assertEquals(Arrays.asList("x"), shown());
        assertEquals(View.GONE, status.getVisibility());
    }
}

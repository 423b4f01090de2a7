/*
 * A SwipeRefreshLayout whose content is a RecyclerView inflated from a view binding; refreshes are
 * routed to a PullLoadMoreListener that the caller sets.
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlanex.android.platform.widget.databinding.PlatformWidgetPullLoadmoreRecyclerviewBinding;

/**
 * A RecyclerView under a SwipeRefreshLayout: pulling down refreshes through the listener.
 */
public class PullLoadMoreRecyclerView extends SwipeRefreshLayout {

    /** Told when the list is to be refreshed. */
    public interface PullLoadMoreListener {
        void onRefresh();
    }

    private final PlatformWidgetPullLoadmoreRecyclerviewBinding binding;
    private PullLoadMoreListener listener;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PlatformWidgetPullLoadmoreRecyclerviewBinding.inflate(LayoutInflater.from(context), this, true);
        // Installed once, with a reference to this view. The caller's listener is stored
        // separately and may be set or replaced at any time.
        setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));
    }

    public RecyclerView getRecyclerView() {
        return binding.innerRecyclerView;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the spinner before notifying the listener. With no listener the spinner still appears
     * and no one is told. The caller stops it with setRefreshing(false).
     */
    public void refresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }
}

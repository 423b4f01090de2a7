/*
 * View binding for the ebook_activity_ebook_list layout, holding its loading status view,
 * pull-to-refresh layout and title bar under a RelativeLayout root. inflate creates the tree and
 * passes it to bind, which resolves the three views by ID and builds the binding only when all are
 * found; otherwise it throws, naming the missing one. The constructor is private, so instances
 * come only from inflate or bind.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class EbookActivityEbookListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;
    @NonNull
    public final HqwxRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;

    private EbookActivityEbookListBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LoadingDataStatusView loadingStatusView,
                                           @NonNull HqwxRefreshLayout refreshLayout,
                                           @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.loadingStatusView = loadingStatusView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbookActivityEbookListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbookActivityEbookListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the parent's layout
        // params on the root while still handing the root, not the parent, to bind.
        View root = inflater.inflate(R.layout.ebook_activity_ebook_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbookActivityEbookListBinding bind(@NonNull View rootView) {
        // Lookups run loading view, then refresh layout, then title bar; the first null sets
        // missingId and skips the rest, so only one missing ID is ever reported.
        String missingId;
        LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        if (loadingStatusView == null) {
            missingId = "loadingStatusView";
        } else {
            HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                missingId = "refreshLayout";
            } else {
                TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // rootView must be a RelativeLayout or this cast throws ClassCastException.
                    return new EbookActivityEbookListBinding((RelativeLayout) rootView, loadingStatusView,
                            refreshLayout, titleBar);
                }
                missingId = "titleBar";
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the video-list screen layout to typed view fields. `inflate` builds the view tree and
 * hands its root to `bind`. `bind` looks up each required child by ID and either throws, naming
 * the first one absent, or returns a holder whose final fields keep those views together with the
 * ConstraintLayout root.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;

public final class EcActivityVideoListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    private EcActivityVideoListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CustomSmartRefreshLayout smartRefreshLayout,
            @NonNull LoadingDataStatusView statusView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EcActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the layout root gets no parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EcActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing `false` makes `inflate` return the layout's own root rather than the parent.
        // `bind` therefore always receives the view this layout created, even when it is attached
        // below.
        View root = inflater.inflate(R.layout.ec_activity_video_list, parent, false);
        if (attachToParent) {
            // Precondition: `parent` must be non-null whenever `attachToParent` is true, or this
            // line throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EcActivityVideoListBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step records the field name before its lookup, so a break leaves `missingId` naming
        // the view that failed. For example, if the status view is absent, the message ends in
        // "statusView" and the title bar is never searched for.
        missingId: {
            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "smartRefreshLayout";
            CustomSmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            missingId = "statusView";
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast assumes the root is a
            // ConstraintLayout, and any other root type throws ClassCastException here.
            return new EcActivityVideoListBinding((ConstraintLayout) rootView, recyclerView,
                    smartRefreshLayout, statusView, titleBar);
        }
        // Only a break from the labelled block gets here, because the success path returns inside
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

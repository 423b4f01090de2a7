/*
 * Binds the discover-course fragment layout, a FrameLayout holding a shadow background view, a
 * CoordinatorLayout, a RecyclerView and a pull-to-refresh layout. Inflation and binding are split
 * so that a view tree from either `inflate` overload or from elsewhere can go through the same
 * `bind` checks. Either every field is filled or an exception names the missing ID.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.HomeMallShadowLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;

public final class EcFragmentDiscoverCourseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HomeMallShadowLayout homeMallBgView;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSmartRefreshLayout smartRefreshLayout;

    private EcFragmentDiscoverCourseBinding(@NonNull FrameLayout rootView,
            @NonNull HomeMallShadowLayout homeMallBgView, @NonNull CoordinatorLayout mainContent,
            @NonNull RecyclerView recyclerView, @NonNull CustomSmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.homeMallBgView = homeMallBgView;
        this.mainContent = mainContent;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EcFragmentDiscoverCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the returned root is detached and carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EcFragmentDiscoverCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to `false` keeps the returned view as this layout's root.
        // Attaching afterwards lets `bind` start from that root instead of the parent.
        View root = inflater.inflate(R.layout.ec_fragment_discover_course, parent, false);
        if (attachToParent) {
            // With `attachToParent` true, a null `parent` throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EcFragmentDiscoverCourseBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order and stop at the first null. If `main_content` is missing, the
        // exception names "mainContent" and the recycler and refresh views are not searched.
        missingId: {
            missingId = "homeMallBgView";
            HomeMallShadowLayout homeMallBgView = rootView.findViewById(R.id.home_mall_bg_view);
            if (homeMallBgView == null) {
                break missingId;
            }

            missingId = "mainContent";
            CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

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

            // The root is cast to FrameLayout, so a layout whose top view is another type fails
            // here with ClassCastException rather than in the ID checks.
            return new EcFragmentDiscoverCourseBinding((FrameLayout) rootView, homeMallBgView,
                    mainContent, recyclerView, smartRefreshLayout);
        }
        // Only a failed lookup breaks out to this throw. At that point `missingId` holds the
        // camel-case field name, not the XML ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

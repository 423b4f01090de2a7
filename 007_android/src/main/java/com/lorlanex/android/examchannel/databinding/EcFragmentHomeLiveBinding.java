/*
 * Binds the live-home fragment layout: a FrameLayout root with a shadow background, a
 * CoordinatorLayout, a RecyclerView, a pull-to-refresh layout and a loading-status view. `inflate`
 * creates the tree and `bind` resolves the five children by ID. The result is a holder with one
 * non-null final field per child, or a NullPointerException naming the first child not found.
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
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;

public final class EcFragmentHomeLiveBinding implements ViewBinding {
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

    @NonNull
    public final LoadingDataStatusView statusView;

    private EcFragmentHomeLiveBinding(@NonNull FrameLayout rootView,
            @NonNull HomeMallShadowLayout homeMallBgView, @NonNull CoordinatorLayout mainContent,
            @NonNull RecyclerView recyclerView, @NonNull CustomSmartRefreshLayout smartRefreshLayout,
            @NonNull LoadingDataStatusView statusView) {
        this.rootView = rootView;
        this.homeMallBgView = homeMallBgView;
        this.mainContent = mainContent;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EcFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the root itself, for example as a
        // fragment's returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EcFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that the view returned, and later passed to `bind`,
        // is this layout's own FrameLayout.
        View root = inflater.inflate(R.layout.ec_fragment_home_live, parent, false);
        if (attachToParent) {
            // Attaching by hand needs a non-null `parent`; passing null with `true` throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EcFragmentHomeLiveBinding bind(@NonNull View rootView) {
        String missingId;
        // Before each search, `missingId` is set to the field about to be looked up, so any break
        // reports exactly that field. A tree lacking only the status view fails on the fifth and
        // last lookup with "statusView".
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

            missingId = "statusView";
            // Unlike the discover-course binding, this layout also requires a status view, so a
            // tree without `status_view` cannot be bound here.
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            // All five children were found. The root must be a FrameLayout, or the cast throws
            // ClassCastException.
            return new EcFragmentHomeLiveBinding((FrameLayout) rootView, homeMallBgView, mainContent,
                    recyclerView, smartRefreshLayout, statusView);
        }
        // The message uses the field name recorded just before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

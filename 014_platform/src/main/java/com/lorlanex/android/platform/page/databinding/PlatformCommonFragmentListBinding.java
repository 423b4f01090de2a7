/*
 * Binds a list screen's layout that holds a pull-to-refresh container and a loading-status view,
 * so callers get both as typed fields. Both inflate overloads inflate the layout and end in bind,
 * which looks up each required child by ID. If a child is missing, bind fails at once and the
 * error names that view.
 */
package com.lorlanex.android.platform.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.page.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class PlatformCommonFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HqwxRefreshLayout smartRefreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  private PlatformCommonFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformCommonFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformCommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent supplies layout params, then attaches below
    // only on request; passing true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.platform_common_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformCommonFragmentListBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing from the layout.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it holding the current view's
    // name; the block returns only when both views are found.
    missingId: {
      missingId = "smartRefreshLayout";
      HqwxRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new PlatformCommonFragmentListBinding((RelativeLayout) rootView, smartRefreshLayout,
          statusView);
    }
    // Reached only through a break, e.g. "Missing required view with ID: statusView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

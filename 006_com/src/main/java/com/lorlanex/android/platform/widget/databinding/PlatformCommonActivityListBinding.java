/*
 * Binds the platform_common_activity_list layout, a RelativeLayout root, to its HqwxRefreshLayout,
 * LoadingDataStatusView and TitleBar children. Callers either use an inflate overload, which
 * creates the tree and calls bind, or call bind on a view they already have. bind resolves
 * refresh_layout, status_view and title_bar in that order and throws on the first one absent.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class PlatformCommonActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  private PlatformCommonActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformCommonActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no container, so the root is not attached and no parent creates its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformCommonActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so that the root, not the parent, reaches bind. When
    // attachToParent is true, the manual addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.platform_common_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformCommonActivityListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup goes by id alone. A view with a matching id but another class fails at its
    // assignment with ClassCastException, not with the missing-id message.
    missingId: {
      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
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

      return new PlatformCommonActivityListBinding((RelativeLayout) rootView, refreshLayout,
          statusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

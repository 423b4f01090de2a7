/*
 * Turns the platform_widget_common_data_status_view layout into an object that holds its
 * RelativeLayout root plus an image, a progress bar, a loading container, a nested RelativeLayout
 * and two TextViews. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves every view by id before the private constructor runs, so a built instance has no null
 * fields. The one-argument inflate leaves the view detached, for callers that add it themselves.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetCommonDataStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView textLoadingTips;

  @NonNull
  public final TextView tvErrorPageDesc;

  private PlatformWidgetCommonDataStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivErrorPage, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout loadingView, @NonNull RelativeLayout rlNoData,
      @NonNull TextView textLoadingTips, @NonNull TextView tvErrorPageDesc) {
    this.rootView = rootView;
    this.ivErrorPage = ivErrorPage;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingView = loadingView;
    this.rlNoData = rlNoData;
    this.textLoadingTips = textLoadingTips;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetCommonDataStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetCommonDataStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // happens below, and only when requested, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.platform_widget_common_data_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetCommonDataStatusViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup runs in field order, and the first id not found sets missingId and leaves the
    // block, skipping the later lookups. With iv_error_page present and loading_progress_bar
    // missing, the exception message ends in loadingProgressBar.
    missingId: {
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        missingId = "ivErrorPage";
        break missingId;
      }

      ProgressBar loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        missingId = "loadingProgressBar";
        break missingId;
      }

      LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        missingId = "loadingView";
        break missingId;
      }

      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        missingId = "rlNoData";
        break missingId;
      }

      TextView textLoadingTips = rootView.findViewById(R.id.text_loading_tips);
      if (textLoadingTips == null) {
        missingId = "textLoadingTips";
        break missingId;
      }

      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        missingId = "tvErrorPageDesc";
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise the cast fails with ClassCastException
      // after all six lookups have succeeded.
      return new PlatformWidgetCommonDataStatusViewBinding((RelativeLayout) rootView, ivErrorPage,
          loadingProgressBar, loadingView, rlNoData, textLoadingTips, tvErrorPageDesc);
    }
    // This line is reached only through a break, so missingId is always assigned here. Callers see
    // a NullPointerException when a layout lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

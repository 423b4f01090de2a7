/*
 * Gives typed access to the views of the platfrom_widget_loading_data_status_view layout: an error
 * image with its description text, a progress container and bar, and a no-data area. The inflate
 * overloads create the tree and delegate to bind, which resolves the five children in a fixed
 * order. It fails on the first one that is absent, so a returned binding never holds a null field.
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

public final class PlatfromWidgetLoadingDataStatusViewBinding implements ViewBinding {
  /**
   * getRoot returns this. bind obtains it by casting the view it was given, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvErrorPageDesc;

  private PlatfromWidgetLoadingDataStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivErrorPage, @NonNull LinearLayout llProgressContainer,
      @NonNull ProgressBar loadingProgressBar, @NonNull RelativeLayout rlNoData,
      @NonNull TextView tvErrorPageDesc) {
    this.rootView = rootView;
    this.ivErrorPage = ivErrorPage;
    this.llProgressContainer = llProgressContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.rlNoData = rlNoData;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatfromWidgetLoadingDataStatusViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatfromWidgetLoadingDataStatusViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. That way it returns the new root rather than the
    // parent, and bind always runs on the inflated layout.
    View root = inflater.inflate(R.layout.platfrom_widget_loading_data_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatfromWidgetLoadingDataStatusViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and missingId is updated before each one. If rl_no_data is
    // absent, for example, the block exits naming rlNoData, even though the first three views were
    // found.
    missingId: {
      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "llProgressContainer";
      LinearLayout llProgressContainer = rootView.findViewById(R.id.ll_progress_container);
      if (llProgressContainer == null) {
        break missingId;
      }

      missingId = "loadingProgressBar";
      ProgressBar loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      return new PlatfromWidgetLoadingDataStatusViewBinding((RelativeLayout) rootView, ivErrorPage,
          llProgressContainer, loadingProgressBar, rlNoData, tvErrorPageDesc);
    }
    // Only breaks from the block reach here; the message names the first missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

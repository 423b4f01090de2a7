/*
 * Binds the pull-refresh footer layout by inflating it straight into a caller-supplied parent and
 * then looking up the loading row, the nested no-more block, the progress bar and the title text
 * under that parent. The parent itself becomes the root, so getRoot returns the container that was
 * passed in. bind stops at the first view it cannot find and throws a NullPointerException naming
 * it, so a binding that is returned always holds all four views.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetPullRefreshViewFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final PlatformItemNoMoreBinding layoutNoMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  private PlatformWidgetPullRefreshViewFooterBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutLoading, @NonNull PlatformItemNoMoreBinding layoutNoMore,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutNoMore = layoutNoMore;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetPullRefreshViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at run time, so a null parent is rejected
    // here; without a parent there would be nothing to attach to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its result is not needed
    // because bind searches parent directly.
    inflater.inflate(R.layout.platform_widget_pull_refresh_view_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static PlatformWidgetPullRefreshViewFooterBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before it searches, so breaking out of this labeled block leaves
    // the failing name for the exception. For example, if layout_loading is found but
    // layout_no_more is not, the message ends in layoutNoMore.
    missingView: {
      missingId = "layoutLoading";
      LinearLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingView;
      }

      missingId = "layoutNoMore";
      View layoutNoMore = rootView.findViewById(R.id.layout_no_more);
      if (layoutNoMore == null) {
        break missingView;
      }
      // The no-more area is held through its own binding rather than as a bare View.
      PlatformItemNoMoreBinding binding_layoutNoMore = PlatformItemNoMoreBinding.bind(layoutNoMore);

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingView;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingView;
      }

      return new PlatformWidgetPullRefreshViewFooterBinding(rootView, layoutLoading,
          binding_layoutNoMore, progressBar, textTitle);
    }
    // Only a break reaches this line, because a successful search returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

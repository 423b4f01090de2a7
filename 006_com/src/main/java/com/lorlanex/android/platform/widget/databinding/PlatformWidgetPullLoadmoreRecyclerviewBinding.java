/*
 * Turns the platform_widget_pull_loadmore_recyclerview layout into an object that holds its
 * FrameLayout root, a RecyclerView and an included footer. bind finds the footer view by id and
 * wraps it in PlatformIncludeFooterLayoutBinding, exposing it as a nested binding rather than a
 * plain View.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetPullLoadmoreRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the included footer as its own binding type, built from the view with id footerView.
   */
  @NonNull
  public final PlatformIncludeFooterLayoutBinding footerView;

  @NonNull
  public final RecyclerView innerRecyclerView;

  private PlatformWidgetPullLoadmoreRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull PlatformIncludeFooterLayoutBinding footerView,
      @NonNull RecyclerView innerRecyclerView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.innerRecyclerView = innerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetPullLoadmoreRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetPullLoadmoreRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.platform_widget_pull_loadmore_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetPullLoadmoreRecyclerviewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View footerView = rootView.findViewById(R.id.footerView);
      if (footerView == null) {
        missingId = "footerView";
        break missingId;
      }
      // The footer binding is built as soon as its view is found, before innerRecyclerView is
      // checked, so whatever that bind does on its own missing ids happens first.
      PlatformIncludeFooterLayoutBinding footerViewBinding = PlatformIncludeFooterLayoutBinding.bind(footerView);

      RecyclerView innerRecyclerView = rootView.findViewById(R.id.inner_recycler_view);
      if (innerRecyclerView == null) {
        missingId = "innerRecyclerView";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PlatformWidgetPullLoadmoreRecyclerviewBinding((FrameLayout) rootView, footerViewBinding,
          innerRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

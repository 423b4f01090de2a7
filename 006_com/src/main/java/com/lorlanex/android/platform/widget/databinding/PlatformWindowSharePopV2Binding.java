/*
 * Binds the views of the platform_window_share_pop_v2 layout to typed fields, so callers reach the
 * background image, top and bottom containers, scroll content, list, header area and cancel text
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and constructs the binding only when all seven are
 * found.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWindowSharePopV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it receives to RelativeLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shareHeaderContentLayout;

  @NonNull
  public final TextView tvCancel;

  private PlatformWindowSharePopV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout layoutBottom, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shareHeaderContentLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shareHeaderContentLayout = shareHeaderContentLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. With true, the inflater
    // would return the parent instead of the new root, and bind would then search under the wrong
    // view, so the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.platform_window_share_pop_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the field name in missingId before its lookup. The first null result breaks
    // out of this labeled block carrying that name, and construction is skipped.
    missingId: {
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutTop";
      FrameLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "shareHeaderContentLayout";
      LinearLayout shareHeaderContentLayout = rootView.findViewById(R.id.share_header_content_layout);
      if (shareHeaderContentLayout == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      return new PlatformWindowSharePopV2Binding((RelativeLayout) rootView, ivBg, layoutBottom,
          layoutTop, recyclerView, scrollView, shareHeaderContentLayout, tvCancel);
    }
    // Reached only through a break, e.g. "Missing required view with ID: recyclerView" when iv_bg,
    // layout_bottom and layout_top were found but recycler_view was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a share popup layout whose RelativeLayout root holds a background image, top and bottom
 * containers, a RecyclerView, a NestedScrollView, a header content layout and a cancel text.
 * inflate builds platform_window_share_pop_v2 and hands the root to bind. bind resolves the seven
 * child views in alphabetical field order, and either builds the binding or throws, naming the
 * first one missing. The fields are final and set once in the private constructor, so a binding
 * holds views from a single inflated tree.
 */
package com.lorlanex.android.platform.share.databinding;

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

import com.lorlanex.android.platform.share.R;

public final class PlatformWindowSharePopV2Binding implements ViewBinding {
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

  /**
   * This uses the same id as the FrameLayout container in PlatformWindowSharePopBinding, but this
   * layout declares it as a LinearLayout, so the two bindings' fields are not interchangeable.
   */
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
    // Inflating with attachToRoot true would return the parent instead of the new root, so
    // attaching happens manually after inflate. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.platform_window_share_pop_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSharePopV2Binding bind(@NonNull View rootView) {
    int id;
    // Field name of the required view being looked up, reported if it is missing
    String missingId;
    missingId: {
      id = R.id.iv_bg;
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      missingId = "layoutTop";
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      missingId = "scrollView";
      // A view found with this id must be a NestedScrollView. Any other type under the same id
      // fails the implicit cast with ClassCastException.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_header_content_layout;
      missingId = "shareHeaderContentLayout";
      LinearLayout shareHeaderContentLayout = rootView.findViewById(id);
      if (shareHeaderContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new PlatformWindowSharePopV2Binding((RelativeLayout) rootView, ivBg, layoutBottom,
          layoutTop, recyclerView, scrollView, shareHeaderContentLayout, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

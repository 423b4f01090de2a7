/*
 * Binds the share_activity_dialog layout: a RelativeLayout root with an untyped anchor view, a
 * background image, top and bottom containers, a RecyclerView, a NestedScrollView, a LinearLayout
 * for header content and a cancel text. Callers get an instance from inflate, which inflates the
 * layout and passes its root on, or from bind on an existing tree. bind looks up the eight
 * children one after another, starting with iv_anchor, and returns a binding only when all of them
 * exist. Otherwise it throws a NullPointerException carrying the field name of the first gap.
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

public final class ShareActivityDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any widget type under iv_anchor passes the lookup, and only its
   * absence fails.
   */
  @NonNull
  public final View ivAnchor;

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

  private ShareActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull View ivAnchor,
      @NonNull ImageView ivBg, @NonNull LinearLayout layoutBottom, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shareHeaderContentLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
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
  public static ShareActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root that bind needs. When
    // attachToParent is true, the root is added to parent afterwards, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.share_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the required view being looked up, reported if it is missing
    String missingId;
    // A break to the label replaces nested ifs: any null lookup skips the remaining lookups and
    // the return, and lands on the throw. For example, with only tv_cancel missing, seven lookups
    // succeed and the message ends in tvCancel.
    missingId: {
      id = R.id.iv_anchor;
      missingId = "ivAnchor";
      View ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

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

      // The root is cast to RelativeLayout only after the lookups, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new ShareActivityDialogBinding((RelativeLayout) rootView, ivAnchor, ivBg, layoutBottom,
          layoutTop, recyclerView, scrollView, shareHeaderContentLayout, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

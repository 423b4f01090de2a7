/*
 * Binds the member discount layout, whose root is a CanvasClipLine holding a CanvasClipTextView,
 * to typed fields. The goods card binding calls bind() on its member_discount_view child.
 * inflate() offers the same path from gcv_layout_member_discount for use on its own.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class GcvLayoutMemberDiscountBinding implements ViewBinding {
  @NonNull
  private final CanvasClipLine rootView;

  @NonNull
  public final CanvasClipTextView memberDiscountDetail;

  /**
   * This uses the same id the goods card looks up. When bound from that card, this field and
   * getRoot() return one view, because findViewById matches the view it is called on.
   */
  @NonNull
  public final CanvasClipLine memberDiscountView;

  private GcvLayoutMemberDiscountBinding(@NonNull CanvasClipLine rootView,
      @NonNull CanvasClipTextView memberDiscountDetail,
      @NonNull CanvasClipLine memberDiscountView) {
    this.rootView = rootView;
    this.memberDiscountDetail = memberDiscountDetail;
    this.memberDiscountView = memberDiscountView;
  }

  @Override
  @NonNull
  public CanvasClipLine getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvLayoutMemberDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcvLayoutMemberDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gcv_layout_member_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvLayoutMemberDiscountBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.member_discount_detail;
      CanvasClipTextView memberDiscountDetail = rootView.findViewById(id);
      if (memberDiscountDetail == null) {
        missingId = "memberDiscountDetail";
        break missingId;
      }

      id = R.id.member_discount_view;
      // Succeeds whenever the root itself carries the member_discount_view id, even if no child
      // has that id.
      CanvasClipLine memberDiscountView = rootView.findViewById(id);
      if (memberDiscountView == null) {
        missingId = "memberDiscountView";
        break missingId;
      }

      // The root must be a CanvasClipLine, or this cast throws ClassCastException after both
      // lookups have passed.
      return new GcvLayoutMemberDiscountBinding((CanvasClipLine) rootView, memberDiscountDetail,
          memberDiscountView);
    }
    // The message names memberDiscountDetail when both children are missing, because that child is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the home_mall_item_new_gift layout onto eleven typed fields: a title image, a subtitle, a
 * more label, and two parallel sets of container, image, discount-value and use-condition views.
 * inflate builds the tree from the layout and calls bind. bind looks up every child by ID and
 * builds the binding only once all are present. The two sets are matched only by their 1 and 2
 * suffixes; bind makes no check that each image or text view sits inside the container with the
 * same number.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallItemNewGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView, so it can be shown, hidden
   * or clicked as one block.
   */
  @NonNull
  public final ConstraintLayout coupon1Container;

  @NonNull
  public final ConstraintLayout coupon2Container;

  @NonNull
  public final ImageView ivCoupon1;

  @NonNull
  public final ImageView ivCoupon2;

  @NonNull
  public final ImageView ivTitle;

  /**
   * The only field whose ID has no type prefix; it is still found through R.id.more like the rest.
   */
  @NonNull
  public final TextView more;

  @NonNull
  public final TextView tvDiscountValue1;

  @NonNull
  public final TextView tvDiscountValue2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvUseCondition1;

  @NonNull
  public final TextView tvUseCondition2;

  /**
   * Private, so the eleven views are supplied only by bind after each has passed its null check.
   */
  private HomeMallItemNewGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coupon1Container, @NonNull ConstraintLayout coupon2Container,
      @NonNull ImageView ivCoupon1, @NonNull ImageView ivCoupon2, @NonNull ImageView ivTitle,
      @NonNull TextView more, @NonNull TextView tvDiscountValue1, @NonNull TextView tvDiscountValue2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvUseCondition1,
      @NonNull TextView tvUseCondition2) {
    this.rootView = rootView;
    this.coupon1Container = coupon1Container;
    this.coupon2Container = coupon2Container;
    this.ivCoupon1 = ivCoupon1;
    this.ivCoupon2 = ivCoupon2;
    this.ivTitle = ivTitle;
    this.more = more;
    this.tvDiscountValue1 = tvDiscountValue1;
    this.tvDiscountValue2 = tvDiscountValue2;
    this.tvSubtitle = tvSubtitle;
    this.tvUseCondition1 = tvUseCondition1;
    this.tvUseCondition2 = tvUseCondition2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not coupon1Container or coupon2Container, which are its
    // descendants.
    return rootView;
  }

  @NonNull
  public static HomeMallItemNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params for parent without
    // adding it. addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_new_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemNewGiftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // All eleven lookups share this labelled block. The first null breaks out with that field's
    // name, and later IDs are skipped.
    missingId: {
      // Lookups follow field order rather than screen order. For example, if coupon_2_container
      // and tv_subtitle are both missing, the error names coupon2Container.
      id = R.id.coupon_1_container;
      ConstraintLayout coupon1Container = rootView.findViewById(id);
      if (coupon1Container == null) {
        missingId = "coupon1Container";
        break missingId;
      }

      id = R.id.coupon_2_container;
      ConstraintLayout coupon2Container = rootView.findViewById(id);
      if (coupon2Container == null) {
        missingId = "coupon2Container";
        break missingId;
      }

      id = R.id.iv_coupon_1;
      ImageView ivCoupon1 = rootView.findViewById(id);
      if (ivCoupon1 == null) {
        missingId = "ivCoupon1";
        break missingId;
      }

      id = R.id.iv_coupon_2;
      ImageView ivCoupon2 = rootView.findViewById(id);
      if (ivCoupon2 == null) {
        missingId = "ivCoupon2";
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        missingId = "ivTitle";
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        missingId = "more";
        break missingId;
      }

      id = R.id.tv_discount_value_1;
      TextView tvDiscountValue1 = rootView.findViewById(id);
      if (tvDiscountValue1 == null) {
        missingId = "tvDiscountValue1";
        break missingId;
      }

      id = R.id.tv_discount_value_2;
      TextView tvDiscountValue2 = rootView.findViewById(id);
      if (tvDiscountValue2 == null) {
        missingId = "tvDiscountValue2";
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        missingId = "tvSubtitle";
        break missingId;
      }

      id = R.id.tv_use_condition_1;
      TextView tvUseCondition1 = rootView.findViewById(id);
      if (tvUseCondition1 == null) {
        missingId = "tvUseCondition1";
        break missingId;
      }

      id = R.id.tv_use_condition_2;
      TextView tvUseCondition2 = rootView.findViewById(id);
      if (tvUseCondition2 == null) {
        missingId = "tvUseCondition2";
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast then requires the root
      // itself to be a ConstraintLayout.
      return new HomeMallItemNewGiftBinding((ConstraintLayout) rootView, coupon1Container,
          coupon2Container, ivCoupon1, ivCoupon2, ivTitle, more, tvDiscountValue1, tvDiscountValue2,
          tvSubtitle, tvUseCondition1, tvUseCondition2);
    }
    // Thrown with the field name of the first missing child, such as "Missing required view with
    // ID: ivTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

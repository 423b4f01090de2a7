/*
 * Binds the goods card layout to typed fields so callers can reach its views without repeated
 * lookups. Callers either use inflate(), which builds gcv_layout_goods_card_view and hands it to
 * bind(), or call bind() on a view that is already inflated. bind() resolves each child by id,
 * wraps the skeleton card and member discount children in their own binding classes, and returns
 * an instance whose fields never change. If a child is absent, binding stops with a
 * NullPointerException, so the layout and this class must change together.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class GcvLayoutGoodsCardViewBinding implements ViewBinding {
  /**
   * The view passed to bind() and returned by getRoot(). It is distinct from the public rootView
   * field, which is a child found inside it by the root_view id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrierBuyNumber;

  @NonNull
  public final TextView classCountSellPoint;

  @NonNull
  public final LinearLayout contentTeacherImage;

  @NonNull
  public final LinearLayout couponIouContainer;

  /**
   * Nested binding built by GcvLayoutSkeletonCardBinding.bind over the gcv_st_card child, so its
   * six views are checked when this card is bound.
   */
  @NonNull
  public final GcvLayoutSkeletonCardBinding gcvStCard;

  /**
   * Nested binding over the member_discount_view child. View.findViewById also matches the view it
   * is called on, so that binding's own memberDiscountView field is the same view as its root.
   */
  @NonNull
  public final GcvLayoutMemberDiscountBinding memberDiscountView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBuyNumber;

  @NonNull
  public final TextView textCourseName;

  @NonNull
  public final TextView textPriceFinal;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textYouhuiquan;

  @NonNull
  public final CanvasClipTextView tvActivityMark;

  private GcvLayoutGoodsCardViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierBuyNumber, @NonNull TextView classCountSellPoint,
      @NonNull LinearLayout contentTeacherImage, @NonNull LinearLayout couponIouContainer,
      @NonNull GcvLayoutSkeletonCardBinding gcvStCard,
      @NonNull GcvLayoutMemberDiscountBinding memberDiscountView,
      @NonNull ConstraintLayout rootView, @NonNull TextView textBuyNumber,
      @NonNull TextView textCourseName, @NonNull TextView textPriceFinal,
      @NonNull TextView textPriceOriginal, @NonNull TextView textYouhuiquan,
      @NonNull CanvasClipTextView tvActivityMark) {
    this.rootLayout = rootLayout;
    this.barrierBuyNumber = barrierBuyNumber;
    this.classCountSellPoint = classCountSellPoint;
    this.contentTeacherImage = contentTeacherImage;
    this.couponIouContainer = couponIouContainer;
    this.gcvStCard = gcvStCard;
    this.memberDiscountView = memberDiscountView;
    this.rootView = rootView;
    this.textBuyNumber = textBuyNumber;
    this.textCourseName = textCourseName;
    this.textPriceFinal = textPriceFinal;
    this.textPriceOriginal = textPriceOriginal;
    this.textYouhuiquan = textYouhuiquan;
    this.tvActivityMark = tvActivityMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GcvLayoutGoodsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the layout_ attributes of the layout's root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcvLayoutGoodsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type while this method still controls the add. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.gcv_layout_goods_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent at this point, so a failing bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static GcvLayoutGoodsCardViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.barrier_buy_number;
      Barrier barrierBuyNumber = rootView.findViewById(id);
      if (barrierBuyNumber == null) {
        missingId = "barrierBuyNumber";
        break missingId;
      }

      id = R.id.class_count_sell_point;
      TextView classCountSellPoint = rootView.findViewById(id);
      if (classCountSellPoint == null) {
        missingId = "classCountSellPoint";
        break missingId;
      }

      id = R.id.content_teacher_image;
      LinearLayout contentTeacherImage = rootView.findViewById(id);
      if (contentTeacherImage == null) {
        missingId = "contentTeacherImage";
        break missingId;
      }

      id = R.id.coupon_iou_container;
      LinearLayout couponIouContainer = rootView.findViewById(id);
      if (couponIouContainer == null) {
        missingId = "couponIouContainer";
        break missingId;
      }

      id = R.id.gcv_st_card;
      View gcvStCard = rootView.findViewById(id);
      if (gcvStCard == null) {
        missingId = "gcvStCard";
        break missingId;
      }
      // This runs before the remaining lookups. If the skeleton layout lacks one of its views,
      // that class's bind throws with its own field name, and later misses here are never
      // reported.
      GcvLayoutSkeletonCardBinding binding_gcvStCard = GcvLayoutSkeletonCardBinding.bind(gcvStCard);

      id = R.id.member_discount_view;
      View memberDiscountView = rootView.findViewById(id);
      if (memberDiscountView == null) {
        missingId = "memberDiscountView";
        break missingId;
      }
      GcvLayoutMemberDiscountBinding binding_memberDiscountView = GcvLayoutMemberDiscountBinding.bind(memberDiscountView);

      id = R.id.root_view;
      // Named innerRootView so it does not clash with the rootView parameter. The failure message
      // still uses the field name rootView.
      ConstraintLayout innerRootView = rootView.findViewById(id);
      if (innerRootView == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.text_buy_number;
      TextView textBuyNumber = rootView.findViewById(id);
      if (textBuyNumber == null) {
        missingId = "textBuyNumber";
        break missingId;
      }

      id = R.id.text_course_name;
      TextView textCourseName = rootView.findViewById(id);
      if (textCourseName == null) {
        missingId = "textCourseName";
        break missingId;
      }

      id = R.id.text_price_final;
      TextView textPriceFinal = rootView.findViewById(id);
      if (textPriceFinal == null) {
        missingId = "textPriceFinal";
        break missingId;
      }

      id = R.id.text_price_original;
      TextView textPriceOriginal = rootView.findViewById(id);
      if (textPriceOriginal == null) {
        missingId = "textPriceOriginal";
        break missingId;
      }

      id = R.id.text_youhuiquan;
      TextView textYouhuiquan = rootView.findViewById(id);
      if (textYouhuiquan == null) {
        missingId = "textYouhuiquan";
        break missingId;
      }

      id = R.id.tv_activity_mark;
      CanvasClipTextView tvActivityMark = rootView.findViewById(id);
      if (tvActivityMark == null) {
        missingId = "tvActivityMark";
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new GcvLayoutGoodsCardViewBinding((ConstraintLayout) rootView, barrierBuyNumber,
          classCountSellPoint, contentTeacherImage, couponIouContainer, binding_gcvStCard,
          binding_memberDiscountView, innerRootView, textBuyNumber, textCourseName, textPriceFinal,
          textPriceOriginal, textYouhuiquan, tvActivityMark);
    }
    // Reached only through a break. For example, a layout without text_price_final yields "Missing
    // required view with ID: textPriceFinal", which names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

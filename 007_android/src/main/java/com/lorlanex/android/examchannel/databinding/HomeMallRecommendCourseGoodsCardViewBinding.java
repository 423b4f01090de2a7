/*
 * Gives typed access to the views of the R.layout.home_mall_recommend_course_goods_card_view
 * layout, so callers do not have to look them up again. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up ten child ids in a fixed order and stops at the first
 * one it cannot find. The object it returns only holds references that are set once in the
 * constructor, and it keeps no other state.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.goodscardview.databinding.GcvLayoutMemberDiscountBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class HomeMallRecommendCourseGoodsCardViewBinding implements ViewBinding {
  /**
   * This is the view the layout was inflated into, and getRoot returns it. bind casts it to
   * ConstraintLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * This field holds a nested binding built over the view found at R.id.member_discount_view, not
   * the view itself, so that view's children are reached through the nested object's fields.
   */
  @NonNull
  public final GcvLayoutMemberDiscountBinding memberDiscountView;

  @NonNull
  public final LinearLayout sellPointCouponIouContainer;

  @NonNull
  public final View skeletonSubtitle;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CanvasClipTextView tvActivityMark;

  @NonNull
  public final TextView tvBoughtCountActivityInfo;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  private HomeMallRecommendCourseGoodsCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull GcvLayoutMemberDiscountBinding memberDiscountView,
      @NonNull LinearLayout sellPointCouponIouContainer, @NonNull View skeletonSubtitle,
      @NonNull View skeletonTitle, @NonNull TextView title,
      @NonNull CanvasClipTextView tvActivityMark, @NonNull TextView tvBoughtCountActivityInfo,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.memberDiscountView = memberDiscountView;
    this.sellPointCouponIouContainer = sellPointCouponIouContainer;
    this.skeletonSubtitle = skeletonSubtitle;
    this.skeletonTitle = skeletonTitle;
    this.title = title;
    this.tvActivityMark = tvActivityMark;
    this.tvBoughtCountActivityInfo = tvBoughtCountActivityInfo;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallRecommendCourseGoodsCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallRecommendCourseGoodsCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately below, because inflating with attach set to true returns the parent
    // rather than the card root that bind needs.
    View root = inflater.inflate(R.layout.home_mall_recommend_course_goods_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallRecommendCourseGoodsCardViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block serves as the single error exit. Each lookup first records its field name
    // in missingId, and a null result breaks to the throw below. For example, if iv_avatar is
    // found but member_discount_view is not, the message ends in memberDiscountView and no later
    // id is checked.
    missingId: {
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "memberDiscountView";
      View memberDiscountView = rootView.findViewById(R.id.member_discount_view);
      if (memberDiscountView == null) {
        break missingId;
      }
      // The nested binding is created only after the null check passes, so it is never given a
      // null view.
      GcvLayoutMemberDiscountBinding binding_memberDiscountView = GcvLayoutMemberDiscountBinding.bind(memberDiscountView);

      missingId = "sellPointCouponIouContainer";
      LinearLayout sellPointCouponIouContainer = rootView.findViewById(R.id.sell_point_coupon_iou_container);
      if (sellPointCouponIouContainer == null) {
        break missingId;
      }

      missingId = "skeletonSubtitle";
      View skeletonSubtitle = rootView.findViewById(R.id.skeleton_subtitle);
      if (skeletonSubtitle == null) {
        break missingId;
      }

      missingId = "skeletonTitle";
      View skeletonTitle = rootView.findViewById(R.id.skeleton_title);
      if (skeletonTitle == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvActivityMark";
      CanvasClipTextView tvActivityMark = rootView.findViewById(R.id.tv_activity_mark);
      if (tvActivityMark == null) {
        break missingId;
      }

      missingId = "tvBoughtCountActivityInfo";
      TextView tvBoughtCountActivityInfo = rootView.findViewById(R.id.tv_bought_count_activity_info);
      if (tvBoughtCountActivityInfo == null) {
        break missingId;
      }

      missingId = "tvOriginalPrice";
      TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingId = "tvSalePrice";
      TextView tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
      if (tvSalePrice == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups have returned views.
      return new HomeMallRecommendCourseGoodsCardViewBinding((ConstraintLayout) rootView, ivAvatar,
          binding_memberDiscountView, sellPointCouponIouContainer, skeletonSubtitle, skeletonTitle,
          title, tvActivityMark, tvBoughtCountActivityInfo, tvOriginalPrice, tvSalePrice);
    }
    // The throw can only be reached through a break, so missingId always names the first view that
    // is absent, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

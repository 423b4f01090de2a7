/*
 * Gives typed access to the R.layout.home_mall_trial_course_goods_card_view layout through eight
 * child fields under a ConstraintLayout root. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up the ids in field order and throws on the first one that is
 * absent; otherwise it builds an object whose fields never change afterwards.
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

public final class HomeMallTrialCourseGoodsCardViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the root to ConstraintLayout, so a root of another
   * class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its prefix, this field is typed as a plain View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View ivBottomLine;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBoughtCountActivityInfo;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCountSellPoint;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  private HomeMallTrialCourseGoodsCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivBottomLine, @NonNull ImageView ivCover,
      @NonNull TextView tvBoughtCountActivityInfo, @NonNull TextView tvBuy,
      @NonNull TextView tvCountSellPoint, @NonNull TextView tvCourseName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.ivCover = ivCover;
    this.tvBoughtCountActivityInfo = tvBoughtCountActivityInfo;
    this.tvBuy = tvBuy;
    this.tvCountSellPoint = tvCountSellPoint;
    this.tvCourseName = tvCourseName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallTrialCourseGoodsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallTrialCourseGoodsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so the
    // value passed to bind is the card root and not the parent.
    View root = inflater.inflate(R.layout.home_mall_trial_course_goods_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallTrialCourseGoodsCardViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup writes its field name to missingId before searching. A null result breaks out of
    // this block, so, for example, a missing tv_buy produces a message ending in tvBuy, and the
    // ids after it are never looked up.
    missingId: {
      missingId = "ivBottomLine";
      View ivBottomLine = rootView.findViewById(R.id.iv_bottom_line);
      if (ivBottomLine == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvBoughtCountActivityInfo";
      TextView tvBoughtCountActivityInfo = rootView.findViewById(R.id.tv_bought_count_activity_info);
      if (tvBoughtCountActivityInfo == null) {
        break missingId;
      }

      missingId = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      missingId = "tvCountSellPoint";
      TextView tvCountSellPoint = rootView.findViewById(R.id.tv_count_sell_point);
      if (tvCountSellPoint == null) {
        break missingId;
      }

      missingId = "tvCourseName";
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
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

      // This line is reached only after all eight lookups have found a view.
      return new HomeMallTrialCourseGoodsCardViewBinding((ConstraintLayout) rootView, ivBottomLine,
          ivCover, tvBoughtCountActivityInfo, tvBuy, tvCountSellPoint, tvCourseName, tvOriginalPrice,
          tvSalePrice);
    }
    // The throw is reached only by a break, so missingId always holds the name of the first view
    // that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a goods card and a title text view inside a ConstraintLayout root for a course item.
 * inflate creates the layout detached, attaches it only on request, and then lets bind look up
 * both views by id.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.goodscardview.GoodsCardView;

public final class HomeMallItemExcellentCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoodsCardView goodsCardView;

  @NonNull
  public final TextView title;

  private HomeMallItemExcellentCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoodsCardView goodsCardView, @NonNull TextView title) {
    this.rootView = rootView;
    this.goodsCardView = goodsCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemExcellentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemExcellentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the item root rather than the
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.home_mall_item_excellent_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * goodsCardView is checked first, and the binding is built only when both ids resolve.
   */
  @NonNull
  public static HomeMallItemExcellentCourseBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      GoodsCardView goodsCardView = rootView.findViewById(R.id.goods_card_view);
      if (goodsCardView == null) {
        missingId = "goodsCardView";
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // Fails with ClassCastException unless rootView is a ConstraintLayout.
      return new HomeMallItemExcellentCourseBinding((ConstraintLayout) rootView, goodsCardView,
          title);
    }
    // With goods_card_view present but title absent, the message reads "Missing required view with
    // ID: title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

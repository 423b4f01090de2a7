/*
 * Binds the home_mall_item_trial_course layout: a GoodsCardView and a title text view inside a
 * ConstraintLayout root. inflate builds the tree from the layout and passes it to bind. bind looks
 * up the card first and the title second, then builds the binding or throws naming the first view
 * not found.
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

public final class HomeMallItemTrialCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoodsCardView goodsCardView;

  @NonNull
  public final TextView title;

  private HomeMallItemTrialCourseBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeMallItemTrialCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemTrialCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params only. The add below depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.home_mall_item_trial_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemTrialCourseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.goods_card_view;
      GoodsCardView goodsCardView = rootView.findViewById(id);
      if (goodsCardView == null) {
        missingId = "goodsCardView";
        break missingId;
      }

      // R.id.title is the same constant used by other layouts in the module, so the result depends
      // only on which tree rootView heads.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new HomeMallItemTrialCourseBinding((ConstraintLayout) rootView, goodsCardView, title);
    }
    // The message names goodsCardView or title, whichever lookup returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

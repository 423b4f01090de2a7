/*
 * Wraps the home_mall_item_trial_course_v2 layout, whose root is a ConstraintLayout, and exposes
 * its goodsCardView and title children as final fields. Callers either use inflate, which builds
 * the view tree and then delegates to bind, or call bind directly on a tree that already exists.
 * bind looks each child up once, so the fields never change afterward.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.HomeMallTrailGoodsCardView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallItemTrialCourseV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeMallTrailGoodsCardView goodsCardView;

  @NonNull
  public final MediumBoldTextView title;

  private HomeMallItemTrialCourseV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull HomeMallTrailGoodsCardView goodsCardView, @NonNull MediumBoldTextView title) {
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
  public static HomeMallItemTrialCourseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemTrialCourseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets parent supply layout params for the root, while
    // the attachment itself happens next through addView. A true flag with a null parent therefore
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.home_mall_item_trial_course_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemTrialCourseV2Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so breaking out of the labeled block leaves it
    // holding the name of the first absent view. For example, a tree lacking R.id.title throws
    // "Missing required view with ID: title".
    missingId: {
      missingId = "goodsCardView";
      HomeMallTrailGoodsCardView goodsCardView = rootView.findViewById(R.id.goods_card_view);
      if (goodsCardView == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new HomeMallItemTrialCourseV2Binding((ConstraintLayout) rootView, goodsCardView,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

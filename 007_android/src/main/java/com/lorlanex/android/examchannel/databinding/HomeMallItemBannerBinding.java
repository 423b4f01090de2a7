/*
 * Gives typed access to a looping banner pager and its circle page indicator under a
 * ConstraintLayout root. inflate creates the layout unattached, adds it to the parent only on
 * request, and delegates the lookups to bind. The binding itself does not connect the indicator to
 * the pager.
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
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;

public final class HomeMallItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicatorV2 indicator;

  @NonNull
  public final LoopViewPager viewPager;

  private HomeMallItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicatorV2 indicator, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; if attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.home_mall_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * indicator is looked up before viewPager, so a layout missing both reports indicator.
   */
  @NonNull
  public static HomeMallItemBannerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      CirclePageIndicatorV2 indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }
      LoopViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast to succeed.
      return new HomeMallItemBannerBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

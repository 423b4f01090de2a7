/*
 * Binds the home_mall_item_recommend_course layout, a FrameLayout root holding three
 * recommendation card views of different custom types. inflate creates the tree from the layout
 * and passes it to bind. bind finds the discover, goods and live cards by ID in that order, then
 * builds the binding or throws. Having all three cards in one item means callers can choose among
 * them without inflating a new layout per card type.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.ECRecommendLiveCardView;
import com.lorlanex.android.examchannel.widget.HomeRecommendDiscoverCardView;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;

public final class HomeMallItemRecommendCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeRecommendDiscoverCardView recommendDiscoverCardView;

  @NonNull
  public final HomeRecommendGoodsCardView recommendGoodsCardView;

  @NonNull
  public final ECRecommendLiveCardView recommendLiveCardView;

  private HomeMallItemRecommendCourseBinding(@NonNull FrameLayout rootView,
      @NonNull HomeRecommendDiscoverCardView recommendDiscoverCardView,
      @NonNull HomeRecommendGoodsCardView recommendGoodsCardView,
      @NonNull ECRecommendLiveCardView recommendLiveCardView) {
    this.rootView = rootView;
    this.recommendDiscoverCardView = recommendDiscoverCardView;
    this.recommendGoodsCardView = recommendGoodsCardView;
    this.recommendLiveCardView = recommendLiveCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is a FrameLayout, so this getRoot narrows the return type to FrameLayout rather
    // than ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HomeMallItemRecommendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemRecommendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds fitting layout params without attaching. The
    // explicit addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_recommend_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemRecommendCourseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing card sets missingId and breaks straight to the throw. If the discover card is
    // absent, for example, the goods and live cards are never looked up.
    missingId: {
      id = R.id.recommend_discover_card_view;
      HomeRecommendDiscoverCardView recommendDiscoverCardView = rootView.findViewById(id);
      if (recommendDiscoverCardView == null) {
        missingId = "recommendDiscoverCardView";
        break missingId;
      }

      id = R.id.recommend_goods_card_view;
      HomeRecommendGoodsCardView recommendGoodsCardView = rootView.findViewById(id);
      if (recommendGoodsCardView == null) {
        missingId = "recommendGoodsCardView";
        break missingId;
      }

      id = R.id.recommend_live_card_view;
      ECRecommendLiveCardView recommendLiveCardView = rootView.findViewById(id);
      if (recommendLiveCardView == null) {
        missingId = "recommendLiveCardView";
        break missingId;
      }

      // The cast requires a FrameLayout root. Each card field has its own custom type, so a view
      // with the right ID but another class fails at the assignment from findViewById.
      return new HomeMallItemRecommendCourseBinding((FrameLayout) rootView, recommendDiscoverCardView,
          recommendGoodsCardView, recommendLiveCardView);
    }
    // Names the first missing card field, for example "Missing required view with ID:
    // recommendLiveCardView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

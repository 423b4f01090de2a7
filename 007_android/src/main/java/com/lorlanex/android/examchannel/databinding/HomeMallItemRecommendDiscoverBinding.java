/*
 * Binds the home_mall_item_recommend_discover layout, whose root is itself a
 * HomeRecommendGoodsCardView. inflate builds the tree and calls bind. bind checks for one child
 * with the recommend_goods_card_view ID, then casts the root to the card type.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;

public final class HomeMallItemRecommendDiscoverBinding implements ViewBinding {
  @NonNull
  private final HomeRecommendGoodsCardView rootView;

  @NonNull
  public final HomeRecommendGoodsCardView recommendGoodsCardView;

  private HomeMallItemRecommendDiscoverBinding(@NonNull HomeRecommendGoodsCardView rootView,
      @NonNull HomeRecommendGoodsCardView recommendGoodsCardView) {
    this.rootView = rootView;
    this.recommendGoodsCardView = recommendGoodsCardView;
  }

  @Override
  @NonNull
  public HomeRecommendGoodsCardView getRoot() {
    // Returns the card view itself, since that card is this layout's root, not a separate
    // container.
    return rootView;
  }

  @NonNull
  public static HomeMallItemRecommendDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemRecommendDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root layout params for parent without attaching it. addView runs below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_recommend_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemRecommendDiscoverBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.recommend_goods_card_view;
      // findViewById checks the view itself before its children. If the root carries this ID, the
      // field refers to the same object as rootView.
      HomeRecommendGoodsCardView recommendGoodsCardView = rootView.findViewById(id);
      if (recommendGoodsCardView == null) {
        missingId = "recommendGoodsCardView";
        break missingId;
      }

      // The cast requires the bound view to be a HomeRecommendGoodsCardView; any other root throws
      // ClassCastException.
      return new HomeMallItemRecommendDiscoverBinding((HomeRecommendGoodsCardView) rootView,
          recommendGoodsCardView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

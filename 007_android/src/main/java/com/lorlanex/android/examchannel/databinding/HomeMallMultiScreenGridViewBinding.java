/*
 * Binds home_mall_multi_screen_grid_view into a caller-supplied parent, exposing a HackyViewPager
 * and a HomeLinePageIndicator. inflate places the layout's views inside parent and binds parent
 * itself, so getRoot returns the parent. bind requires both children to be present.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.HomeLinePageIndicator;
import com.lorlanex.android.platform.widgets.HackyViewPager;

public final class HomeMallMultiScreenGridViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeLinePageIndicator vPageIndicator;

  @NonNull
  public final HackyViewPager vp;

  private HomeMallMultiScreenGridViewBinding(@NonNull View rootView,
      @NonNull HomeLinePageIndicator vPageIndicator, @NonNull HackyViewPager vp) {
    this.rootView = rootView;
    this.vPageIndicator = vPageIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallMultiScreenGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check fails fast with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views, so parent becomes the root that is passed
    // to bind.
    inflater.inflate(R.layout.home_mall_multi_screen_grid_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMallMultiScreenGridViewBinding bind(@NonNull View rootView) {
    String missingId;
    // vPageIndicator is looked up before vp, so when both are absent the exception names
    // vPageIndicator.
    missingId: {
      missingId = "vPageIndicator";
      HomeLinePageIndicator vPageIndicator = rootView.findViewById(R.id.v_page_indicator);
      if (vPageIndicator == null) {
        break missingId;
      }

      missingId = "vp";
      HackyViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      return new HomeMallMultiScreenGridViewBinding(rootView, vPageIndicator, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

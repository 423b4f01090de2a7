/*
 * Wraps the holiday ad row's inflated view so callers reach it as a typed ImageView; inflate
 * builds the view and hands it to bind, which does the cast.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

/**
 * Binding for the holiday ad row, a full-width ImageView with no ids.
 */
public final class HomeMallItemAdHolidayBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HomeMallItemAdHolidayBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemAdHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand below means the view passed
    // to bind is the row itself, not the parent.
    View root = inflater.inflate(R.layout.home_mall_item_ad_holiday, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemAdHolidayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HomeMallItemAdHolidayBinding((ImageView) rootView);
  }
}

/*
 * Wraps home_mall_layout_grid_view, whose root is itself a GridView with no bound children. bind
 * therefore only checks and casts the root, and getRoot hands back that same GridView.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallLayoutGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private HomeMallLayoutGridViewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallLayoutGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallLayoutGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is attached only through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_layout_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallLayoutGridViewBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so a null root is the one failure checked explicitly, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GridView throws ClassCastException here.
    return new HomeMallLayoutGridViewBinding((GridView) rootView);
  }
}

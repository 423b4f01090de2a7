/*
 * Wraps the promotion layout, whose root is a single CanvasClipTextView with no bound children.
 * bind() therefore only checks and casts the root it is given.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class GcvTextPromotionBinding implements ViewBinding {
  @NonNull
  private final CanvasClipTextView rootView;

  private GcvTextPromotionBinding(@NonNull CanvasClipTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CanvasClipTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvTextPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcvTextPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gcv_text_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvTextPromotionBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the root is checked directly. A null root
    // throws with the message "rootView" before reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CanvasClipTextView throws ClassCastException here.
    return new GcvTextPromotionBinding((CanvasClipTextView) rootView);
  }
}

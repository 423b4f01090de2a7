/*
 * Binds the platform_widget_hq_text_input_layout views onto an existing parent. inflate adds the
 * layout's views into parent, then bind looks up a CheckBox, a FrameLayout, an ImageView and a
 * TextView beneath it, so the binding's root is the parent itself rather than a new view.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetHqTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final FrameLayout etContainer;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvLabel;

  private PlatformWidgetHqTextInputLayoutBinding(@NonNull View rootView, @NonNull CheckBox cbEye,
      @NonNull FrameLayout etContainer, @NonNull ImageView ivClean, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbEye = cbEye;
    this.etContainer = etContainer;
    this.ivClean = ivClean;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetHqTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, with the message
    // parent, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why there is no
    // separate addView and why bind receives parent rather than a returned view.
    inflater.inflate(R.layout.platform_widget_hq_text_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PlatformWidgetHqTextInputLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The first missing id, in field order, ends the search and becomes the exception message; for
    // example, a missing iv_clean gives a message ending in ivClean.
    missingId: {
      CheckBox cbEye = rootView.findViewById(R.id.cb_eye);
      if (cbEye == null) {
        missingId = "cbEye";
        break missingId;
      }

      FrameLayout etContainer = rootView.findViewById(R.id.et_container);
      if (etContainer == null) {
        missingId = "etContainer";
        break missingId;
      }

      ImageView ivClean = rootView.findViewById(R.id.iv_clean);
      if (ivClean == null) {
        missingId = "ivClean";
        break missingId;
      }

      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any parent type works.
      return new PlatformWidgetHqTextInputLayoutBinding(rootView, cbEye, etContainer, ivClean,
          tvLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

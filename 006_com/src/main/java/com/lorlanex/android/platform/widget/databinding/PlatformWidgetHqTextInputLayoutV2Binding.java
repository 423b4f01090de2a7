/*
 * Turns the platform_widget_hq_text_input_layout_v2 layout into an object that holds its
 * ConstraintLayout root and six child views: a CheckBox, a FrameLayout, two ImageViews and two
 * TextViews. The inflate overloads create a separate root that may be attached to a parent
 * afterwards. bind resolves every child before constructing the instance.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetHqTextInputLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final FrameLayout etContainer;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivErrorBottomLine;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private; only bind calls it, after every argument has been checked against null.
   */
  private PlatformWidgetHqTextInputLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbEye, @NonNull FrameLayout etContainer, @NonNull ImageView ivClean,
      @NonNull ImageView ivErrorBottomLine, @NonNull TextView tvErrorTips,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbEye = cbEye;
    this.etContainer = etContainer;
    this.ivClean = ivClean;
    this.ivErrorBottomLine = ivErrorBottomLine;
    this.tvErrorTips = tvErrorTips;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetHqTextInputLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetHqTextInputLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is left to the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.platform_widget_hq_text_input_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetHqTextInputLayoutV2Binding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first id not found. If cb_eye and et_container
    // exist but iv_clean does not, missingId becomes ivClean, the remaining three lookups are
    // skipped, and the exception below carries that name.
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

      ImageView ivErrorBottomLine = rootView.findViewById(R.id.iv_error_bottom_line);
      if (ivErrorBottomLine == null) {
        missingId = "ivErrorBottomLine";
        break missingId;
      }

      TextView tvErrorTips = rootView.findViewById(R.id.tv_error_tips);
      if (tvErrorTips == null) {
        missingId = "tvErrorTips";
        break missingId;
      }

      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other type fails the cast.
      return new PlatformWidgetHqTextInputLayoutV2Binding((ConstraintLayout) rootView, cbEye,
          etContainer, ivClean, ivErrorBottomLine, tvErrorTips, tvLabel);
    }
    // Reachable only via break, so missingId is set on every path to this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

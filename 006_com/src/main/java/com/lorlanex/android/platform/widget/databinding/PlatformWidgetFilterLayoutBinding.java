/*
 * Turns the platform_widget_filter_layout layout into an object that holds its LinearLayout root
 * plus two LinearLayouts, two ImageViews and two TextViews. The inflate overloads produce the root
 * view, and bind resolves the six children by id, throwing on the first one that is absent. Code
 * that holds an instance can therefore use every field without null checks.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faqGroupListActivityHeaderLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and the one place where the non-null fields are
   * guaranteed.
   */
  private PlatformWidgetFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faqGroupListActivityHeaderLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivRight, @NonNull LinearLayout llMiddle, @NonNull TextView tvLeft,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.faqGroupListActivityHeaderLayout = faqGroupListActivityHeaderLayout;
    this.ivArrow = ivArrow;
    this.ivRight = ivRight;
    this.llMiddle = llMiddle;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root always goes through the explicit addView below, while
    // parent still supplies the layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.platform_widget_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetFilterLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block gives one exit for all failures: each null lookup records the field name
    // and breaks. If both iv_arrow and tv_title are missing, only ivArrow is reported, because it
    // is checked first.
    missingId: {
      LinearLayout faqGroupListActivityHeaderLayout = rootView.findViewById(R.id.faq_group_list_activity_header_layout);
      if (faqGroupListActivityHeaderLayout == null) {
        missingId = "faqGroupListActivityHeaderLayout";
        break missingId;
      }

      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        missingId = "ivArrow";
        break missingId;
      }

      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        missingId = "ivRight";
        break missingId;
      }

      LinearLayout llMiddle = rootView.findViewById(R.id.ll_middle);
      if (llMiddle == null) {
        missingId = "llMiddle";
        break missingId;
      }

      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        missingId = "tvLeft";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new PlatformWidgetFilterLayoutBinding((LinearLayout) rootView,
          faqGroupListActivityHeaderLayout, ivArrow, ivRight, llMiddle, tvLeft, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

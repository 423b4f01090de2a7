/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and exposes five children as typed
 * fields. These are a plain View, a CircleImageView, two TextViews and a nested ConstraintLayout.
 * Both inflate overloads hand their root to bind. bind looks up each child by ID in field order,
 * casts the root, and passes everything to the private constructor. If any child is missing, bind
 * throws a NullPointerException naming the first absent field.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class AccountWidgetUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View ivArrow1;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeft;

  /**
   * A ConstraintLayout found by ID beneath the root, held apart from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout userInfoChangeHeaderLayout;

  private AccountWidgetUserInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivArrow1, @NonNull CircleImageView ivAvatar, @NonNull TextView tvInfo,
      @NonNull TextView tvLeft, @NonNull ConstraintLayout userInfoChangeHeaderLayout) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivAvatar = ivAvatar;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.userInfoChangeHeaderLayout = userInfoChangeHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWidgetUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWidgetUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by addView
    // afterwards when requested, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.account_widget_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWidgetUserInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Five lookups run in field order and stop at the first null. For example, a layout lacking
    // tv_left and user_info_change_header_layout reports only "tvLeft".
    missingId: {
      missingId = "ivArrow1";
      View ivArrow1 = rootView.findViewById(R.id.iv_arrow1);
      if (ivArrow1 == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "userInfoChangeHeaderLayout";
      ConstraintLayout userInfoChangeHeaderLayout =
          rootView.findViewById(R.id.user_info_change_header_layout);
      if (userInfoChangeHeaderLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new AccountWidgetUserInfoItemBinding((ConstraintLayout) rootView, ivArrow1, ivAvatar,
          tvInfo, tvLeft, userInfoChangeHeaderLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

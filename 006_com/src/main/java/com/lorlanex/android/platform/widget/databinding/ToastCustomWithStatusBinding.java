/*
 * Binds the toast_custom_with_status layout: a LinearLayout root holding a status image and a
 * message text. The inflate overloads build the tree, add it to the parent on request, and hand it
 * to bind. bind requires both children and throws naming the first absent one.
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

public final class ToastCustomWithStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToastStatus;

  @NonNull
  public final TextView tvToastMsg;

  private ToastCustomWithStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToastStatus, @NonNull TextView tvToastMsg) {
    this.rootView = rootView;
    this.ivToastStatus = ivToastStatus;
    this.tvToastMsg = tvToastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomWithStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomWithStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns this layout's root rather than
    // the parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.toast_custom_with_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomWithStatusBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The status image is checked first. If both views are missing, the exception names
      // ivToastStatus and never reaches tvToastMsg.
      missingId = "ivToastStatus";
      ImageView ivToastStatus = rootView.findViewById(R.id.iv_toast_status);
      if (ivToastStatus == null) {
        break missingId;
      }

      missingId = "tvToastMsg";
      TextView tvToastMsg = rootView.findViewById(R.id.tv_toast_msg);
      if (tvToastMsg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new ToastCustomWithStatusBinding((LinearLayout) rootView, ivToastStatus, tvToastMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

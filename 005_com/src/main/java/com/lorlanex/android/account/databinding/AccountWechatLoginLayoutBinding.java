/*
 * Inflates or wraps a layout rooted in a LinearLayout and exposes one typed ImageView. Each
 * inflate overload hands its result to bind, which finds the image by ID, casts the root and calls
 * the private constructor, or throws if the image is absent.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccountWechatLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThirdLoginWechat;

  private AccountWechatLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThirdLoginWechat) {
    this.rootView = rootView;
    this.ivThirdLoginWechat = ivThirdLoginWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWechatLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWechatLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is attached afterwards by
    // addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_wechat_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWechatLoginLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // findViewById searches the root and its descendants, so the image may sit at any depth under
    // the root.
    missingId: {
      missingId = "ivThirdLoginWechat";
      ImageView ivThirdLoginWechat = rootView.findViewById(R.id.iv_third_login_wechat);
      if (ivThirdLoginWechat == null) {
        break missingId;
      }

      return new AccountWechatLoginLayoutBinding((LinearLayout) rootView, ivThirdLoginWechat);
    }
    // For example, when iv_third_login_wechat is missing the message is "Missing required view
    // with ID: ivThirdLoginWechat".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

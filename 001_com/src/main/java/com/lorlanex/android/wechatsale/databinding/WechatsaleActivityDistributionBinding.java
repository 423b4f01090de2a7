/*
 * Gives typed access to the views of the wechatsale_activity_distribution layout. Inflating,
 * through either overload, produces the view tree and passes its root to bind. bind looks up seven
 * child views by ID and builds the binding through the private constructor. All fields are final
 * and non-null once bind returns, and a missing view is reported by a NullPointerException instead
 * of a partially filled binding.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.wechatsale.R;

public final class WechatsaleActivityDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeContainer;

  @NonNull
  public final ImageView ivTopContainer;

  @NonNull
  public final TextView tvAddWechat;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvTitle;

  private WechatsaleActivityDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrCodeContainer, @NonNull ImageView ivTopContainer,
      @NonNull TextView tvAddWechat, @NonNull TextView tvSubMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeContainer = ivQrCodeContainer;
    this.ivTopContainer = ivTopContainer;
    this.tvAddWechat = tvAddWechat;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleActivityDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleActivityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the new root while still using parent,
    // if any, to build its layout parameters.
    View root = inflater.inflate(R.layout.wechatsale_activity_distribution, parent, false);
    if (attachToParent) {
      // Attaching is manual and happens only on request; a null parent combined with true fails
      // with a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleActivityDistributionBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the throw, carrying the
    // name of the view that was not found.
    missingId: {
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        missingId = "ivQrCode";
        break missingId;
      }

      // Order matters for error reporting: if iv_qr_code_container were absent, the two lookups
      // above succeed, missingId becomes "ivQrCodeContainer", and the last three lookups are
      // skipped.
      ImageView ivQrCodeContainer = rootView.findViewById(R.id.iv_qr_code_container);
      if (ivQrCodeContainer == null) {
        missingId = "ivQrCodeContainer";
        break missingId;
      }

      ImageView ivTopContainer = rootView.findViewById(R.id.iv_top_container);
      if (ivTopContainer == null) {
        missingId = "ivTopContainer";
        break missingId;
      }

      TextView tvAddWechat = rootView.findViewById(R.id.tv_add_wechat);
      if (tvAddWechat == null) {
        missingId = "tvAddWechat";
        break missingId;
      }

      TextView tvSubMessage = rootView.findViewById(R.id.tv_sub_message);
      if (tvSubMessage == null) {
        missingId = "tvSubMessage";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // all lookups have passed.
      return new WechatsaleActivityDistributionBinding((ConstraintLayout) rootView, ivClose,
          ivQrCode, ivQrCodeContainer, ivTopContainer, tvAddWechat, tvSubMessage, tvTitle);
    }
    // The message uses the field name, for example "Missing required view with ID:
    // ivTopContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

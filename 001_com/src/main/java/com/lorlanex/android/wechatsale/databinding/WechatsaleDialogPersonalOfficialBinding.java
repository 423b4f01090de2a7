/*
 * Binds the wechatsale_dialog_personal_official layout to typed fields. The inflate overloads
 * create the tree and delegate to bind, which looks up seven child views by ID in a fixed order.
 * bind then passes them, with the root cast to ConstraintLayout, to the private constructor. A
 * failed lookup aborts with a NullPointerException that names the first missing field, so a
 * returned binding always has every field set.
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

public final class WechatsaleDialogPersonalOfficialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivTopContainer;

  @NonNull
  public final TextView tvAddWechat;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatNumber;

  private WechatsaleDialogPersonalOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull ImageView ivTopContainer,
      @NonNull TextView tvAddWechat, @NonNull TextView tvTeacherName, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.ivTopContainer = ivTopContainer;
    this.tvAddWechat = tvAddWechat;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleDialogPersonalOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleDialogPersonalOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the new root; when parent is non-null it
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.wechatsale_dialog_personal_official, parent, false);
    if (attachToParent) {
      // Attaching happens only when requested; true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleDialogPersonalOfficialBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block routes each failed lookup to the throw below with its field name; reaching
    // the return means all seven views were found.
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

      // Lookups stop at the first miss: if tv_teacher_name were absent, the four lookups above
      // succeed, missingId becomes "tvTeacherName", and tv_title and tv_wechat_number are not
      // checked.
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        missingId = "tvTeacherName";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      TextView tvWechatNumber = rootView.findViewById(R.id.tv_wechat_number);
      if (tvWechatNumber == null) {
        missingId = "tvWechatNumber";
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws a ClassCastException even
      // though every ID resolved.
      return new WechatsaleDialogPersonalOfficialBinding((ConstraintLayout) rootView, ivClose,
          ivQrCode, ivTopContainer, tvAddWechat, tvTeacherName, tvTitle, tvWechatNumber);
    }
    // The message carries the field name, for example "Missing required view with ID:
    // tvTeacherName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

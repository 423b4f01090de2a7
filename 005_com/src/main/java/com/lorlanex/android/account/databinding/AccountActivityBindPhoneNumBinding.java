/*
 * Binds the phone binding screen layout to typed fields for its inputs, button and labels. inflate
 * creates the view unattached, attaches it to the parent on request, then calls bind. bind
 * resolves the eight views in order and throws naming the first missing one. For example, a layout
 * lacking et_verify_code gets past btnFinish, editPhoneLayout and etPhone, then fails with
 * "Missing required view with ID: etVerifyCode". The root must be a ConstraintLayout.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.HqTextInputLayout;

public final class AccountActivityBindPhoneNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final HqTextInputLayout editPhoneLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind builds an instance, once all eight views are known to be non-null.
   */
  private AccountActivityBindPhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull HqTextInputLayout editPhoneLayout,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView ivBack,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.editPhoneLayout = editPhoneLayout;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityBindPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.account_activity_bind_phone_num, parent, false);
    // When true the parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityBindPhoneNumBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, reported if it is missing
    String missingId;
    // A missing view breaks out of this block, and the holder then carries that view's field name
    // into the exception.
    missingId: {
      missingId = "btnFinish";
      Button btnFinish = rootView.findViewById(R.id.btn_finish);
      if (btnFinish == null) {
        break missingId;
      }

      missingId = "editPhoneLayout";
      HqTextInputLayout editPhoneLayout = rootView.findViewById(R.id.edit_phone_layout);
      if (editPhoneLayout == null) {
        break missingId;
      }

      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etVerifyCode";
      EditText etVerifyCode = rootView.findViewById(R.id.et_verify_code);
      if (etVerifyCode == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "tvGetVerifyCode";
      TextView tvGetVerifyCode = rootView.findViewById(R.id.tv_get_verify_code);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes a ConstraintLayout root.
      return new AccountActivityBindPhoneNumBinding((ConstraintLayout) rootView, btnFinish,
          editPhoneLayout, etPhone, etVerifyCode, ivBack, tvGetVerifyCode, tvTips, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

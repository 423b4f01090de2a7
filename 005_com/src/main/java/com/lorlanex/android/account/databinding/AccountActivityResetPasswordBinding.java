/*
 * Connects the reset-password layout to typed fields. inflate creates the
 * account_activity_reset_password tree, and bind finds nine children by ID beneath its root. Only
 * when all nine are present does bind call the private constructor, which stores them in final,
 * non-null fields next to the root ConstraintLayout. A missing child makes bind throw, naming the
 * first field that could not be found.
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

/**
 * 重置密码
 */
public final class AccountActivityResetPasswordBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null because bind constructs only
   * after all nine lookups have succeeded.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final HqTextInputLayout editNameLayout;

  @NonNull
  public final HqTextInputLayout editPassLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind and never hold an unresolved child.
   */
  private AccountActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Button btnFinish,
                                              @NonNull HqTextInputLayout editNameLayout,
                                              @NonNull HqTextInputLayout editPassLayout,
                                              @NonNull EditText etPassword, @NonNull EditText etPhone,
                                              @NonNull EditText etVerifyCode,
                                              @NonNull ImageView ivBack,
                                              @NonNull TextView tvGetVerifyCode,
                                              @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.editNameLayout = editNameLayout;
    this.editPassLayout = editPassLayout;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, no layout parameters from a
   * container, not attached.
   */
  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    // The parent, if given, is used only to produce layout parameters; attachToRoot false defers
    // attaching to the addView call below.
    View root = inflater.inflate(R.layout.account_activity_reset_password, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first absent one; rootView must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static AccountActivityResetPasswordBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up; it is reported if that view is absent.
    String missingId;
    // A failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with missingId naming that view's field.
    missingId: {
      missingId = "btnFinish";
      // findViewById looks through rootView and every descendant, so nesting depth does not
      // matter.
      Button btnFinish = rootView.findViewById(R.id.btn_finish);
      if (btnFinish == null) {
        break missingId;
      }

      missingId = "editNameLayout";
      HqTextInputLayout editNameLayout = rootView.findViewById(R.id.edit_name_layout);
      if (editNameLayout == null) {
        break missingId;
      }

      missingId = "editPassLayout";
      HqTextInputLayout editPassLayout = rootView.findViewById(R.id.edit_pass_layout);
      if (editPassLayout == null) {
        break missingId;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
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

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccountActivityResetPasswordBinding((ConstraintLayout) rootView, btnFinish,
          editNameLayout, editPassLayout, etPassword, etPhone, etVerifyCode, ivBack,
          tvGetVerifyCode, tvTitle);
    }
    // Example: if et_verify_code is absent, the lookups before it pass, missingId was last set to
    // "etVerifyCode", and that field name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the phone-login layout to typed fields. inflate builds the account_activity_phone_login
 * tree, and bind resolves fourteen children by ID under the root before calling a private
 * constructor. Thirteen children are kept as plain views. The included third_login_layout is
 * wrapped in its own AccountWechatLoginLayoutBinding, so its inner views are reached through a
 * nested binding object. Construction happens only after every lookup succeeds; otherwise bind
 * throws and names the first absent field.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 手机号、微信登录
 */
public final class AccountActivityPhoneLoginBinding implements ViewBinding {
  /**
   * The object handed to bind, cast to ConstraintLayout; getRoot returns exactly this instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, non-null because bind reaches the
   * constructor only when each lookup has succeeded.
   */
  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOneKeyLogoLogin;

  @NonNull
  public final TextView passwordLoginView;

  @NonNull
  public final TextView phoneLoginDescOneView;

  @NonNull
  public final TextView phoneLoginDescSecondView;

  @NonNull
  public final HqTextInputLayout phoneLoginEditLayout;

  @NonNull
  public final ConstraintLayout protocolLayout;

  /**
   * Holds a nested binding rather than a View; its root is the view found under
   * R.id.third_login_layout.
   */
  @NonNull
  public final AccountWechatLoginLayoutBinding thirdLoginLayout;

  @NonNull
  public final TextView tvProtocolTips;

  @NonNull
  public final TextView tvProtocolTips2;

  /**
   * Private, so bind is the sole entry point and no instance can exist with an unresolved child.
   */
  private AccountActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Button btnGetVerifyCode,
                                           @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2,
                                           @NonNull EditText etPhone, @NonNull ImageView ivClose,
                                           @NonNull ImageView ivOneKeyLogoLogin,
                                           @NonNull TextView passwordLoginView,
                                           @NonNull TextView phoneLoginDescOneView,
                                           @NonNull TextView phoneLoginDescSecondView,
                                           @NonNull HqTextInputLayout phoneLoginEditLayout,
                                           @NonNull ConstraintLayout protocolLayout,
                                           @NonNull AccountWechatLoginLayoutBinding thirdLoginLayout,
                                           @NonNull TextView tvProtocolTips,
                                           @NonNull TextView tvProtocolTips2) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivOneKeyLogoLogin = ivOneKeyLogoLogin;
    this.passwordLoginView = passwordLoginView;
    this.phoneLoginDescOneView = phoneLoginDescOneView;
    this.phoneLoginDescSecondView = phoneLoginDescSecondView;
    this.phoneLoginEditLayout = phoneLoginEditLayout;
    this.protocolLayout = protocolLayout;
    this.thirdLoginLayout = thirdLoginLayout;
    this.tvProtocolTips = tvProtocolTips;
    this.tvProtocolTips2 = tvProtocolTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root has no container-derived layout
   * parameters.
   */
  @NonNull
  public static AccountActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout parameters; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.account_activity_phone_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and reports only the first missing one; a rootView
   * that is not a ConstraintLayout fails at the cast after all lookups pass.
   */
  @NonNull
  public static AccountActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up; it is reported if that view is absent.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with missingId naming that field.
    missingId: {
      missingId = "btnGetVerifyCode";
      // findViewById searches the whole subtree below rootView, not just its direct children.
      Button btnGetVerifyCode = rootView.findViewById(R.id.btn_get_verify_code);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "checkBox2";
      CheckBox checkBox2 = rootView.findViewById(R.id.checkBox2);
      if (checkBox2 == null) {
        break missingId;
      }

      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivOneKeyLogoLogin";
      ImageView ivOneKeyLogoLogin = rootView.findViewById(R.id.iv_one_key_logo_login);
      if (ivOneKeyLogoLogin == null) {
        break missingId;
      }

      missingId = "passwordLoginView";
      TextView passwordLoginView = rootView.findViewById(R.id.password_login_view);
      if (passwordLoginView == null) {
        break missingId;
      }

      missingId = "phoneLoginDescOneView";
      TextView phoneLoginDescOneView = rootView.findViewById(R.id.phone_login_desc_one_view);
      if (phoneLoginDescOneView == null) {
        break missingId;
      }

      missingId = "phoneLoginDescSecondView";
      TextView phoneLoginDescSecondView = rootView.findViewById(R.id.phone_login_desc_second_view);
      if (phoneLoginDescSecondView == null) {
        break missingId;
      }

      missingId = "phoneLoginEditLayout";
      HqTextInputLayout phoneLoginEditLayout = rootView.findViewById(R.id.phone_login_edit_layout);
      if (phoneLoginEditLayout == null) {
        break missingId;
      }

      missingId = "protocolLayout";
      ConstraintLayout protocolLayout = rootView.findViewById(R.id.protocol_layout);
      if (protocolLayout == null) {
        break missingId;
      }

      missingId = "thirdLoginLayout";
      // Fetched as a plain View because its type is only needed to feed the nested binding.
      View thirdLoginLayout = rootView.findViewById(R.id.third_login_layout);
      if (thirdLoginLayout == null) {
        break missingId;
      }
      // Binds the included layout right away, before tvProtocolTips and tvProtocolTips2 are
      // checked, so this call runs even if one of those later lookups fails.
      AccountWechatLoginLayoutBinding binding_thirdLoginLayout = AccountWechatLoginLayoutBinding.bind(thirdLoginLayout);

      missingId = "tvProtocolTips";
      TextView tvProtocolTips = rootView.findViewById(R.id.tv_protocol_tips);
      if (tvProtocolTips == null) {
        break missingId;
      }

      missingId = "tvProtocolTips2";
      TextView tvProtocolTips2 = rootView.findViewById(R.id.tv_protocol_tips2);
      if (tvProtocolTips2 == null) {
        break missingId;
      }

      // The nested binding, not the raw View, is passed in thirdLoginLayout's position.
      return new AccountActivityPhoneLoginBinding((ConstraintLayout) rootView, btnGetVerifyCode,
          checkBox, checkBox2, etPhone, ivClose, ivOneKeyLogoLogin, passwordLoginView,
          phoneLoginDescOneView, phoneLoginDescSecondView, phoneLoginEditLayout, protocolLayout,
          binding_thirdLoginLayout, tvProtocolTips, tvProtocolTips2);
    }
    // Example: if every view through thirdLoginLayout resolves but tv_protocol_tips2 is absent,
    // the message ends in "tvProtocolTips2", the field name rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

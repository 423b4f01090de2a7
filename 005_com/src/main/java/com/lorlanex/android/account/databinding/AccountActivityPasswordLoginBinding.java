/*
 * Connects the password-login layout to typed fields. inflate turns the
 * account_activity_password_login layout into a view tree. bind then finds eleven child views by
 * resource ID under the root and passes them to a private constructor. The result holds the root
 * ConstraintLayout and one final, non-null field per child, so callers read views directly instead
 * of calling findViewById. bind either returns a fully filled object or throws; no partly filled
 * instance can exist.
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
 * 账号密码登录
 */
public final class AccountActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; it is the very object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once in the constructor and is non-null because bind
   * builds an instance only after each lookup has returned a view.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final HqTextInputLayout editNameLayout;

  @NonNull
  public final HqTextInputLayout editPassLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView passLoginForgetPassView;

  @NonNull
  public final ConstraintLayout protocolLayout;

  @NonNull
  public final TextView tvProtocolTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, which is what upholds the non-null
   * guarantee on all fields.
   */
  private AccountActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Button btnFinish, @NonNull CheckBox checkBox,
                                              @NonNull HqTextInputLayout editNameLayout,
                                              @NonNull HqTextInputLayout editPassLayout,
                                              @NonNull EditText etPassword,
                                              @NonNull EditText etUsername, @NonNull ImageView ivBack,
                                              @NonNull TextView passLoginForgetPassView,
                                              @NonNull ConstraintLayout protocolLayout,
                                              @NonNull TextView tvProtocolTips,
                                              @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.checkBox = checkBox;
    this.editNameLayout = editNameLayout;
    this.editPassLayout = editPassLayout;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.passLoginForgetPassView = passLoginForgetPassView;
    this.protocolLayout = protocolLayout;
    this.tvProtocolTips = tvProtocolTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and stays detached.
   */
  @NonNull
  public static AccountActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters from the
    // parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.account_activity_password_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception comes from bind while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one missing; rootView must
   * itself be a ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static AccountActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up; it is reported if that view is absent.
    String missingId;
    // The labeled block lets any failed lookup break past the return to the throw below, with
    // missingId holding the last name assigned.
    missingId: {
      missingId = "btnFinish";
      // findViewById searches rootView and all its descendants, so a view with this ID anywhere in
      // the tree satisfies the check.
      Button btnFinish = rootView.findViewById(R.id.btn_finish);
      if (btnFinish == null) {
        break missingId;
      }

      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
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

      missingId = "etUsername";
      EditText etUsername = rootView.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "passLoginForgetPassView";
      TextView passLoginForgetPassView = rootView.findViewById(R.id.pass_login_forget_pass_view);
      if (passLoginForgetPassView == null) {
        break missingId;
      }

      missingId = "protocolLayout";
      ConstraintLayout protocolLayout = rootView.findViewById(R.id.protocol_layout);
      if (protocolLayout == null) {
        break missingId;
      }

      missingId = "tvProtocolTips";
      TextView tvProtocolTips = rootView.findViewById(R.id.tv_protocol_tips);
      if (tvProtocolTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccountActivityPasswordLoginBinding((ConstraintLayout) rootView, btnFinish,
          checkBox, editNameLayout, editPassLayout, etPassword, etUsername, ivBack,
          passLoginForgetPassView, protocolLayout, tvProtocolTips, tvTitle);
    }
    // Reached only through break. Example: if btn_finish and checkBox resolve but et_username does
    // not, the message ends in "etUsername", the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the account_activity_new_reset_password layout into one object: two
 * NewEditTextLayout fields, a BaseVerifyOldPhoneNumLayout, a TextView and a title bar, all under a
 * LinearLayout root. inflate creates the tree and calls bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks the views up by ID in field order and throws NullPointerException
 * naming the first absent one, so a returned instance never holds a null field. The fields are
 * final, so a new binding is needed after the layout is inflated again.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityNewResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two fields share the NewEditTextLayout type, so swapped IDs in the layout would bind without
   * error; only their resource IDs tell them apart.
   */
  @NonNull
  public final NewEditTextLayout resetPassDuplicateNewPassEditTextLayout;

  @NonNull
  public final NewEditTextLayout resetPassNewPassEditTextLayout;

  /**
   * This view is found by reset_pass_phone_num_base_layout. A view of another class there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final BaseVerifyOldPhoneNumLayout resetPassPhoneNumBaseLayout;

  @NonNull
  public final TextView resetPassSureView;

  @NonNull
  public final TitleBar titleBar;

  private AccountActivityNewResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull NewEditTextLayout resetPassDuplicateNewPassEditTextLayout,
      @NonNull NewEditTextLayout resetPassNewPassEditTextLayout,
      @NonNull BaseVerifyOldPhoneNumLayout resetPassPhoneNumBaseLayout,
      @NonNull TextView resetPassSureView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.resetPassDuplicateNewPassEditTextLayout = resetPassDuplicateNewPassEditTextLayout;
    this.resetPassNewPassEditTextLayout = resetPassNewPassEditTextLayout;
    this.resetPassPhoneNumBaseLayout = resetPassPhoneNumBaseLayout;
    this.resetPassSureView = resetPassSureView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityNewResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding for the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityNewResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.account_activity_new_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityNewResetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // Lookup order follows field order. With both edit layouts missing, the message names
    // resetPassDuplicateNewPassEditTextLayout, the one checked first.
    missingId: {
      id = R.id.reset_pass_duplicate_new_pass_edit_text_layout;
      missingId = "resetPassDuplicateNewPassEditTextLayout";
      NewEditTextLayout resetPassDuplicateNewPassEditTextLayout = rootView.findViewById(id);
      if (resetPassDuplicateNewPassEditTextLayout == null) {
        break missingId;
      }

      id = R.id.reset_pass_new_pass_edit_text_layout;
      missingId = "resetPassNewPassEditTextLayout";
      NewEditTextLayout resetPassNewPassEditTextLayout = rootView.findViewById(id);
      if (resetPassNewPassEditTextLayout == null) {
        break missingId;
      }

      id = R.id.reset_pass_phone_num_base_layout;
      missingId = "resetPassPhoneNumBaseLayout";
      BaseVerifyOldPhoneNumLayout resetPassPhoneNumBaseLayout = rootView.findViewById(id);
      if (resetPassPhoneNumBaseLayout == null) {
        break missingId;
      }

      id = R.id.reset_pass_sure_view;
      missingId = "resetPassSureView";
      TextView resetPassSureView = rootView.findViewById(id);
      if (resetPassSureView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All five views exist here; the root is cast to LinearLayout, matching getRoot's return
      // type.
      return new AccountActivityNewResetPasswordBinding((LinearLayout) rootView,
          resetPassDuplicateNewPassEditTextLayout, resetPassNewPassEditTextLayout,
          resetPassPhoneNumBaseLayout, resetPassSureView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

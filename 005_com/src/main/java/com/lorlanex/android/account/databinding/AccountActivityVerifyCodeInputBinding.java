/*
 * Wraps the layout account_activity_verify_code_input, whose root is a ConstraintLayout, and
 * exposes typed references to a back image, a retry button, two text views and a
 * VerificationCodeEditText. Callers use inflate or bind. bind finds each child by ID and either
 * builds the binding or throws for the first one missing.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.VerificationCodeEditText;

public final class AccountActivityVerifyCodeInputBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this binding only fits a view of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button retryPhoneCodeView;

  @NonNull
  public final TextView verifyCodeDescOneView;

  @NonNull
  public final TextView verifyCodeDescSecondView;

  @NonNull
  public final VerificationCodeEditText verifyCodeInputLayout;

  /**
   * Private; instances come only from bind once all five views are found.
   */
  private AccountActivityVerifyCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull Button retryPhoneCodeView,
      @NonNull TextView verifyCodeDescOneView, @NonNull TextView verifyCodeDescSecondView,
      @NonNull VerificationCodeEditText verifyCodeInputLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.retryPhoneCodeView = retryPhoneCodeView;
    this.verifyCodeDescOneView = verifyCodeDescOneView;
    this.verifyCodeDescSecondView = verifyCodeDescSecondView;
    this.verifyCodeInputLayout = verifyCodeInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of parent, while parent, if
    // given, still supplies layout params; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.account_activity_verify_code_input, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityVerifyCodeInputBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // A break jumps to the throw after this block; the return inside runs only when every lookup
    // succeeded.
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "retryPhoneCodeView";
      Button retryPhoneCodeView = rootView.findViewById(R.id.retry_phone_code_view);
      if (retryPhoneCodeView == null) {
        break missingId;
      }

      // Lookups run in field order, so if both description views are absent the error names
      // verifyCodeDescOneView and the second one is never looked up.
      missingId = "verifyCodeDescOneView";
      TextView verifyCodeDescOneView = rootView.findViewById(R.id.verify_code_desc_one_view);
      if (verifyCodeDescOneView == null) {
        break missingId;
      }

      missingId = "verifyCodeDescSecondView";
      TextView verifyCodeDescSecondView = rootView.findViewById(R.id.verify_code_desc_second_view);
      if (verifyCodeDescSecondView == null) {
        break missingId;
      }

      missingId = "verifyCodeInputLayout";
      VerificationCodeEditText verifyCodeInputLayout = rootView.findViewById(R.id.verify_code_input_layout);
      if (verifyCodeInputLayout == null) {
        break missingId;
      }

      return new AccountActivityVerifyCodeInputBinding((ConstraintLayout) rootView, ivBack,
          retryPhoneCodeView, verifyCodeDescOneView, verifyCodeDescSecondView,
          verifyCodeInputLayout);
    }
    // The message carries the field name, for example Missing required view with ID: ivBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

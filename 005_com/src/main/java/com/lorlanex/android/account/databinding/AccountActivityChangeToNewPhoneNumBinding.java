/*
 * Gives typed access to the views of the account_activity_change_to_new_phone_num layout: a
 * LinearLayout holding a NewEditTextLayout, two TextViews, an EditText and a title bar. Callers
 * get an instance from inflate, which inflates the layout and delegates to bind, or from bind
 * directly when the tree already exists. bind resolves each view by resource ID and throws
 * NullPointerException naming the first absent one, so every public field of a returned instance
 * is non-null. The fields are final and are set once in the private constructor.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityChangeToNewPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewEditTextLayout changeToNewPhoneEditTextView;

  @NonNull
  public final TextView changeToNewPhoneNumGetCodeBtnView;

  @NonNull
  public final TextView changeToNewPhoneNumSureView;

  /**
   * Unlike the phone entry field above, this is a bare EditText, so its text is read directly from
   * this field.
   */
  @NonNull
  public final EditText changeToNewPhoneNumVerifyCodeView;

  @NonNull
  public final TitleBar titleBar;

  private AccountActivityChangeToNewPhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull NewEditTextLayout changeToNewPhoneEditTextView,
      @NonNull TextView changeToNewPhoneNumGetCodeBtnView,
      @NonNull TextView changeToNewPhoneNumSureView,
      @NonNull EditText changeToNewPhoneNumVerifyCodeView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.changeToNewPhoneEditTextView = changeToNewPhoneEditTextView;
    this.changeToNewPhoneNumGetCodeBtnView = changeToNewPhoneNumGetCodeBtnView;
    this.changeToNewPhoneNumSureView = changeToNewPhoneNumSureView;
    this.changeToNewPhoneNumVerifyCodeView = changeToNewPhoneNumVerifyCodeView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChangeToNewPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangeToNewPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than the
    // parent. When requested, attaching is done by addView below.
    View root = inflater.inflate(R.layout.account_activity_change_to_new_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangeToNewPhoneNumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // The five lookups run in the order shown. If, say, change_to_new_phone_num_sure_view is
    // absent, the first two succeed, missingId becomes "changeToNewPhoneNumSureView" and the break
    // skips to the throw.
    missingId: {
      id = R.id.change_to_new_phone_edit_text_view;
      missingId = "changeToNewPhoneEditTextView";
      NewEditTextLayout changeToNewPhoneEditTextView = rootView.findViewById(id);
      if (changeToNewPhoneEditTextView == null) {
        break missingId;
      }

      id = R.id.change_to_new_phone_num_get_code_btn_view;
      missingId = "changeToNewPhoneNumGetCodeBtnView";
      TextView changeToNewPhoneNumGetCodeBtnView = rootView.findViewById(id);
      if (changeToNewPhoneNumGetCodeBtnView == null) {
        break missingId;
      }

      id = R.id.change_to_new_phone_num_sure_view;
      missingId = "changeToNewPhoneNumSureView";
      TextView changeToNewPhoneNumSureView = rootView.findViewById(id);
      if (changeToNewPhoneNumSureView == null) {
        break missingId;
      }

      id = R.id.change_to_new_phone_num_verify_code_view;
      missingId = "changeToNewPhoneNumVerifyCodeView";
      EditText changeToNewPhoneNumVerifyCodeView = rootView.findViewById(id);
      if (changeToNewPhoneNumVerifyCodeView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding another root type throws
      // ClassCastException here.
      return new AccountActivityChangeToNewPhoneNumBinding((LinearLayout) rootView,
          changeToNewPhoneEditTextView, changeToNewPhoneNumGetCodeBtnView,
          changeToNewPhoneNumSureView, changeToNewPhoneNumVerifyCodeView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

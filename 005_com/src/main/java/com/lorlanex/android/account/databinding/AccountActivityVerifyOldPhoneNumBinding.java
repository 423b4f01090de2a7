/*
 * Wraps the layout account_activity_verify_old_phone_num, holding a TitleBar, an embedded
 * BaseVerifyOldPhoneNumLayout and a TextView under a LinearLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up the three children by ID and either returns the binding
 * or throws naming the first absent one.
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
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityVerifyOldPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout;

  @NonNull
  public final TextView verifyOldPhoneNumNextView;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private AccountActivityVerifyOldPhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout,
      @NonNull TextView verifyOldPhoneNumNextView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.verifyOldPhoneNumBaseLayout = verifyOldPhoneNumBaseLayout;
    this.verifyOldPhoneNumNextView = verifyOldPhoneNumNextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityVerifyOldPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityVerifyOldPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the inflated root; any parent only lends layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.account_activity_verify_old_phone_num, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityVerifyOldPhoneNumBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // If title_bar was found but this ID is absent, the thrown message ends in
      // verifyOldPhoneNumBaseLayout and the next view is not looked up.
      missingId = "verifyOldPhoneNumBaseLayout";
      BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout = rootView.findViewById(R.id.verify_old_phone_num_base_layout);
      if (verifyOldPhoneNumBaseLayout == null) {
        break missingId;
      }

      missingId = "verifyOldPhoneNumNextView";
      TextView verifyOldPhoneNumNextView = rootView.findViewById(R.id.verify_old_phone_num_next_view);
      if (verifyOldPhoneNumNextView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; another root type raises
      // ClassCastException.
      return new AccountActivityVerifyOldPhoneNumBinding((LinearLayout) rootView, titleBar,
          verifyOldPhoneNumBaseLayout, verifyOldPhoneNumNextView);
    }
    // Reached only through a break, with missingId holding the first field whose view was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout account_base_verify_old_phone_num_layout: a LinearLayout root with two
 * TextViews and an EditText, reached through typed final fields. inflate creates the tree and
 * passes it to bind. bind can also be given a view already in the hierarchy, as long as its
 * subtree carries the three IDs. Lookup stops at the first missing ID and throws with that field's
 * name.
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

public final class AccountBaseVerifyOldPhoneNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseVerifyOldPhoneNumGetCodeBtnView;

  /**
   * The only editable child here; the other two children are held as plain TextView fields.
   */
  @NonNull
  public final EditText baseVerifyOldPhoneNumVerifyCodeView;

  @NonNull
  public final TextView baseVerifyOldPhoneNumView;

  /**
   * Private; bind is the only path that creates an instance.
   */
  private AccountBaseVerifyOldPhoneNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseVerifyOldPhoneNumGetCodeBtnView,
      @NonNull EditText baseVerifyOldPhoneNumVerifyCodeView,
      @NonNull TextView baseVerifyOldPhoneNumView) {
    this.rootView = rootView;
    this.baseVerifyOldPhoneNumGetCodeBtnView = baseVerifyOldPhoneNumGetCodeBtnView;
    this.baseVerifyOldPhoneNumVerifyCodeView = baseVerifyOldPhoneNumVerifyCodeView;
    this.baseVerifyOldPhoneNumView = baseVerifyOldPhoneNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBaseVerifyOldPhoneNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBaseVerifyOldPhoneNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the inflated root, not parent; parent, when given, only
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.account_base_verify_old_phone_num_layout, parent, false);
    // attachToParent true with no parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBaseVerifyOldPhoneNumLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Each break leaves this block for the throw, skipping the constructor call.
    missingId: {
      missingId = "baseVerifyOldPhoneNumGetCodeBtnView";
      TextView baseVerifyOldPhoneNumGetCodeBtnView = rootView.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view);
      if (baseVerifyOldPhoneNumGetCodeBtnView == null) {
        break missingId;
      }

      missingId = "baseVerifyOldPhoneNumVerifyCodeView";
      EditText baseVerifyOldPhoneNumVerifyCodeView = rootView.findViewById(R.id.base_verify_old_phone_num_verify_code_view);
      if (baseVerifyOldPhoneNumVerifyCodeView == null) {
        break missingId;
      }

      missingId = "baseVerifyOldPhoneNumView";
      TextView baseVerifyOldPhoneNumView = rootView.findViewById(R.id.base_verify_old_phone_num_view);
      if (baseVerifyOldPhoneNumView == null) {
        break missingId;
      }

      // Reached only with all three views found; rootView must be a LinearLayout for the cast.
      return new AccountBaseVerifyOldPhoneNumLayoutBinding((LinearLayout) rootView,
          baseVerifyOldPhoneNumGetCodeBtnView, baseVerifyOldPhoneNumVerifyCodeView,
          baseVerifyOldPhoneNumView);
    }
    // For example, a missing base_verify_old_phone_num_get_code_btn_view yields Missing required
    // view with ID: baseVerifyOldPhoneNumGetCodeBtnView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

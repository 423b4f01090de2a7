/*
 * Wraps the layout account_dialog_item_select, a RelativeLayout root holding one TextView. inflate
 * creates the tree, and bind checks for text_item_name, then builds the binding or throws.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccountDialogItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textItemName;

  /**
   * Private; only bind creates instances, after text_item_name has been found.
   */
  private AccountDialogItemSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than parent; attaching, if asked, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_dialog_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogItemSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "textItemName";
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new AccountDialogItemSelectBinding((RelativeLayout) rootView, textItemName);
    }
    // Reached only when text_item_name is absent, so the message always names textItemName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

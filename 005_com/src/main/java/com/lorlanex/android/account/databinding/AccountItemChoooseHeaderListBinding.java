/*
 * Inflates or wraps a row layout whose root is a LinearLayout and exposes its single ImageView as
 * a typed field. Both inflate overloads end in bind, which finds the image by ID, casts the root
 * and calls the private constructor, so every instance comes from bind.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccountItemChoooseHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHeaderImage;

  private AccountItemChoooseHeaderListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHeaderImage) {
    this.rootView = rootView;
    this.itemHeaderImage = itemHeaderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemChoooseHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left unattached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemChoooseHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params for it.
    // Attaching happens separately through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_chooose_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemChoooseHeaderListBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "itemHeaderImage";
      ImageView itemHeaderImage = rootView.findViewById(R.id.item_header_image);
      if (itemHeaderImage == null) {
        break missingId;
      }

      return new AccountItemChoooseHeaderListBinding((LinearLayout) rootView, itemHeaderImage);
    }
    // For example, a layout lacking item_header_image ends here with "Missing required view with
    // ID: itemHeaderImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

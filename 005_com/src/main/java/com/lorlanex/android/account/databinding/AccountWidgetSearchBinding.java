/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and exposes an ImageButton, an EditText
 * and a TextView as typed fields. Both inflate overloads end in bind. bind resolves each child by
 * ID in declaration order and casts the root. It then returns a binding from the private
 * constructor, or throws a NullPointerException naming the first child it cannot find.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccountWidgetSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearInput;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvCancel;

  private AccountWidgetSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearInput, @NonNull EditText etSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnClearInput = btnClearInput;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWidgetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWidgetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. When
    // attachToParent is true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.account_widget_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWidgetSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Order of checks is btnClearInput, etSearch, tvCancel; a layout missing only tv_cancel fails
    // with "Missing required view with ID: tvCancel".
    missingId: {
      missingId = "btnClearInput";
      ImageButton btnClearInput = rootView.findViewById(R.id.btn_clear_input);
      if (btnClearInput == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AccountWidgetSearchBinding((ConstraintLayout) rootView, btnClearInput, etSearch,
          tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

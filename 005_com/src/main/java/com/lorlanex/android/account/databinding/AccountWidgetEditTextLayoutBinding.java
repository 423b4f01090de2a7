/*
 * Inflates or wraps a layout rooted in a RelativeLayout and exposes three typed children: an
 * ImageView, an EditText and a CheckBox. Both inflate overloads end in bind. bind looks up the
 * children by ID in field order, casts the root, and builds the binding through the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * one.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccountWidgetEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearImgView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CheckBox showPasswordStateImage;

  private AccountWidgetEditTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearImgView, @NonNull EditText editText,
      @NonNull CheckBox showPasswordStateImage) {
    this.rootView = rootView;
    this.clearImgView = clearImgView;
    this.editText = editText;
    this.showPasswordStateImage = showPasswordStateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWidgetEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWidgetEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while still returning
    // the layout's own root. addView then attaches it only on request, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.account_widget_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWidgetEditTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Checks clearImgView, then editText, then showPasswordStateImage. For example, with edit_text
    // and show_password_state_image both missing, the error names only "editText".
    missingId: {
      missingId = "clearImgView";
      ImageView clearImgView = rootView.findViewById(R.id.clear_img_view);
      if (clearImgView == null) {
        break missingId;
      }

      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      missingId = "showPasswordStateImage";
      // The found view is assigned to a CheckBox variable, so the view with this ID must be a
      // CheckBox.
      CheckBox showPasswordStateImage = rootView.findViewById(R.id.show_password_state_image);
      if (showPasswordStateImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new AccountWidgetEditTextLayoutBinding((RelativeLayout) rootView, clearImgView,
          editText, showPasswordStateImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

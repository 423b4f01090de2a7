/*
 * Binds one row of a common list dialog: a LinearLayout root holding a line view and a TextView
 * for the item name. inflate produces the row and passes it to bind, which resolves both children
 * by ID in order and throws at the first one absent. A constructed binding therefore never has a
 * null child.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformLayoutDialogCommonListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the element with the line_view ID may be of any view class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textItemName;

  private PlatformLayoutDialogCommonListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View lineView, @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static PlatformLayoutDialogCommonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformLayoutDialogCommonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params from that parent without adding the
    // view. addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.platform_layout_dialog_common_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformLayoutDialogCommonListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      // If line_view is missing, the text lookup is skipped entirely and the message names
      // lineView.
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        missingId = "lineView";
        break missingId;
      }
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        missingId = "textItemName";
        break missingId;
      }
      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new PlatformLayoutDialogCommonListItemBinding((LinearLayout) rootView, lineView,
          textItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

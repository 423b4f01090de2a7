/*
 * Binds the select item layout, a LinearLayout root with a single required TextView,
 * itemSecondCategoryNameView. Callers obtain an instance through inflate, which builds the tree
 * and then calls bind, or through bind on a root they inflated themselves. Either way the TextView
 * is found by ID once and kept in a public final field.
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

public final class PlatformItemSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned, so repeated access needs no further lookups.
   */
  @NonNull
  public final TextView itemSecondCategoryNameView;

  private PlatformItemSelectItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSecondCategoryNameView) {
    this.rootView = rootView;
    this.itemSecondCategoryNameView = itemSecondCategoryNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. Attaching is a separate step gated by attachToParent,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.platform_item_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemSelectItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      TextView itemSecondCategoryNameView = rootView.findViewById(R.id.item_second_category_name_view);
      if (itemSecondCategoryNameView == null) {
        missingId = "itemSecondCategoryNameView";
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException for any other root type.
      return new PlatformItemSelectItemLayoutBinding((LinearLayout) rootView,
          itemSecondCategoryNameView);
    }
    // The only path out of the labeled block without a binding; the message ends with
    // itemSecondCategoryNameView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

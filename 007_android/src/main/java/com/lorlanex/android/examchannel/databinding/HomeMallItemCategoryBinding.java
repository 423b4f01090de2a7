/*
 * Binds a layout whose root is a MultiScreenGridView and which also needs a view with the
 * multi_grid_view id. With only one lookup, the check is done inline rather than through a
 * labelled block.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;

public final class HomeMallItemCategoryBinding implements ViewBinding {
  @NonNull
  private final MultiScreenGridView rootView;

  @NonNull
  public final MultiScreenGridView multiGridView;

  private HomeMallItemCategoryBinding(@NonNull MultiScreenGridView rootView,
      @NonNull MultiScreenGridView multiGridView) {
    this.rootView = rootView;
    this.multiGridView = multiGridView;
  }

  @Override
  @NonNull
  public MultiScreenGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_mall_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemCategoryBinding bind(@NonNull View rootView) {
    // View.findViewById checks the view itself first, so if the root carries this id, the field is
    // the same object as rootView.
    MultiScreenGridView multiGridView = rootView.findViewById(R.id.multi_grid_view);
    if (multiGridView == null) {
      // The message names the field, giving "Missing required view with ID: multiGridView".
      String missingId = "multiGridView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must also be a MultiScreenGridView, or this cast throws.
    return new HomeMallItemCategoryBinding((MultiScreenGridView) rootView, multiGridView);
  }
}

/*
 * Binds the ebook_list_item_header layout, a RelativeLayout root with one TextView, tvProductName.
 * inflate builds the tree and passes it to bind, which returns a binding only if tv_product_name
 * is found and otherwise throws NullPointerException naming tvProductName.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class EbookListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProductName;

  private EbookListItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; addView runs solely when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookListItemHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new EbookListItemHeaderBinding((RelativeLayout) rootView, tvProductName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single image view of the wechatsale_image_layout layout, whose views are placed
 * straight into a caller-supplied parent rather than under a root of their own. inflate adds the
 * layout to the parent and then calls bind on that parent, so the binding's root is the parent
 * itself. bind throws a NullPointerException naming ivWechatsale when no view with ID
 * iv_wechatsale is found.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.wechatsale.R;

public final class WechatsaleImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWechatsale;

  private WechatsaleImageLayoutBinding(@NonNull View rootView, @NonNull ImageView ivWechatsale) {
    this.rootView = rootView;
    this.ivWechatsale = ivWechatsale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are inflated directly into it; null fails
    // here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wechatsale_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WechatsaleImageLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivWechatsale";
      ImageView ivWechatsale = rootView.findViewById(R.id.iv_wechatsale);
      if (ivWechatsale == null) {
        break missingId;
      }

      return new WechatsaleImageLayoutBinding(rootView, ivWechatsale);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

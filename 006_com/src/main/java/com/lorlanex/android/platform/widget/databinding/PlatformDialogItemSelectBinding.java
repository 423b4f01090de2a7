/*
 * Binds the platform_dialog_item_select layout, whose RelativeLayout root holds one required
 * TextView found by text_item_name; inflate builds and optionally attaches the tree, then bind
 * checks that view and constructs the binding.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textItemName;

  private PlatformDialogItemSelectBinding(@NonNull RelativeLayout rootView,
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
  public static PlatformDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the next step so root
    // stays the RelativeLayout, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.platform_dialog_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogItemSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "textItemName";
      // The ID text_item_name is also used by the bottom-list binding, but findViewById searches
      // only rootView and its descendants, so the match comes from this tree.
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout; nothing before this checks
      // the root's own type.
      return new PlatformDialogItemSelectBinding((RelativeLayout) rootView, textItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the platform_dialog_item_bottom_list layout, whose FrameLayout root holds one required
 * TextView, text_item_name; inflate builds the tree and optionally attaches it, and bind checks
 * that single view before constructing the binding.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogItemBottomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textItemName;

  private PlatformDialogItemBottomListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogItemBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogItemBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView so that root stays the FrameLayout itself; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.platform_dialog_item_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogItemBottomListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "textItemName";
      // With a single lookup, the only name missingId can carry into the exception is
      // textItemName.
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, since no earlier step
      // checks its type.
      return new PlatformDialogItemBottomListBinding((FrameLayout) rootView, textItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the platform_dialog_option_item layout differently from the other bindings here: it
 * inflates the layout straight into a caller-supplied parent and treats that parent itself as the
 * root, so getRoot returns the caller's container rather than a new view.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogOptionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View commonDialogDivider;

  @NonNull
  public final TextView tvOptionName;

  private PlatformDialogOptionItemBinding(@NonNull View rootView,
      @NonNull View commonDialogDivider, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.commonDialogDivider = commonDialogDivider;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
    // parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent
    // directly.
    inflater.inflate(R.layout.platform_dialog_option_item, parent);
    // bind searches parent and all its descendants, so both IDs are looked up across everything
    // the parent holds, not only the views added above.
    return bind(parent);
  }

  @NonNull
  public static PlatformDialogOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "commonDialogDivider";
      View commonDialogDivider = rootView.findViewById(R.id.common_dialog_divider);
      if (commonDialogDivider == null) {
        break missingId;
      }

      missingId = "tvOptionName";
      TextView tvOptionName = rootView.findViewById(R.id.tv_option_name);
      if (tvOptionName == null) {
        break missingId;
      }

      // No cast is needed because the root is typed as plain View.
      return new PlatformDialogOptionItemBinding(rootView, commonDialogDivider, tvOptionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

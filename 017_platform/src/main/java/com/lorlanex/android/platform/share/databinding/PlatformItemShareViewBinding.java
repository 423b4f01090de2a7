/*
 * Binds the icon and name views of one share item row, whose root is a LinearLayout, so a caller
 * can fill them without repeated lookups. inflate builds the platform_item_share_view layout and
 * passes its root to bind. bind looks up iv_icon and then tv_name, and throws if either is absent.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.share.R;

public final class PlatformItemShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private PlatformItemShareViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.platform_item_share_view, parent, false);
    if (attachToParent) {
      // The view is attached by hand after a detached inflate, and a null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemShareViewBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the required view being looked up, reported if it is missing
    String missingId;
    missingId: {
      id = R.id.iv_icon;
      missingId = "ivIcon";
      // The generic findViewById casts to ImageView, so a view with this id but of another type
      // throws ClassCastException instead of breaking to the throw.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new PlatformItemShareViewBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // The message reports the field name, not the resource name. For example, a missing tv_name
    // gives "Missing required view with ID: tvName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the integration tips layout, whose root must be a LinearLayout, to its two text views.
 * inflate goes through the three-argument overload to bind, and bind throws a NullPointerException
 * naming whichever of text1 or text2 it fails to find first.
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

public final class PlatformWindowIntegrationTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private PlatformWindowIntegrationTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWindowIntegrationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling inflate with a null parent and false produces a detached view hierarchy that the
    // caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowIntegrationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value passed to bind; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.platform_window_integration_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowIntegrationTipsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each search first sets missingId, so a break carries the name of the view that was not
    // found, for example text2 when only text1 exists.
    missingView: {
      missingId = "text1";
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingView;
      }

      missingId = "text2";
      TextView text2 = rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingView;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new PlatformWindowIntegrationTipsBinding((LinearLayout) rootView, text1, text2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

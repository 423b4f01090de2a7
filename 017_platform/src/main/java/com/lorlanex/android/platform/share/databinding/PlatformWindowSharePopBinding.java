/*
 * Binds the share popup window layout, a LinearLayout root holding a FrameLayout container for
 * header content, to typed fields. inflate creates platform_window_share_pop and passes the root
 * to bind. bind finds share_header_content_layout and either wraps both views or throws a
 * NullPointerException that names it.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.share.R;

public final class PlatformWindowSharePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout shareHeaderContentLayout;

  private PlatformWindowSharePopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout shareHeaderContentLayout) {
    this.rootView = rootView;
    this.shareHeaderContentLayout = shareHeaderContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWindowSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent instead of the new root that bind
    // needs, so the root is added to the parent by hand.
    View root = inflater.inflate(R.layout.platform_window_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSharePopBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the required view being looked up, reported if it is missing
    String missingId;
    missingId: {
      id = R.id.share_header_content_layout;
      missingId = "shareHeaderContentLayout";
      // There is only one required view, so the throw below is reached only when this id is
      // missing under rootView.
      FrameLayout shareHeaderContentLayout = rootView.findViewById(id);
      if (shareHeaderContentLayout == null) {
        break missingId;
      }

      return new PlatformWindowSharePopBinding((LinearLayout) rootView, shareHeaderContentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

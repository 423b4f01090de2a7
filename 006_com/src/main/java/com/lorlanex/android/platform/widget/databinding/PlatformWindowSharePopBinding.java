/*
 * Binds the share pop-up layout, whose root must be a LinearLayout, to the FrameLayout that holds
 * its header content. Both inflate overloads finish in bind, which throws a NullPointerException
 * naming shareHeaderContentLayout if that container is not found.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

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
    // With a null parent and no attach, the caller receives a detached root to place wherever the
    // pop-up is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.platform_window_share_pop, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSharePopBinding bind(@NonNull View rootView) {
    String missingId;
    // There is one required child, so missingId can only ever name shareHeaderContentLayout when
    // the block is left by break.
    missingView: {
      missingId = "shareHeaderContentLayout";
      FrameLayout shareHeaderContentLayout = rootView.findViewById(R.id.share_header_content_layout);
      if (shareHeaderContentLayout == null) {
        break missingView;
      }

      // The cast assumes rootView is this layout's LinearLayout root; any other view type throws
      // ClassCastException.
      return new PlatformWindowSharePopBinding((LinearLayout) rootView, shareHeaderContentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the footer layout's root LinearLayout and its three required children, so callers reach
 * them through public final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which is also the entry point for a view inflated elsewhere. bind either returns a fully
 * populated instance or throws, so a constructed binding never holds a null child.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformIncludeFooterLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadMoreLayout;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final TextView loadMoreText;

  private PlatformIncludeFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loadMoreLayout, @NonNull ProgressBar loadMoreProgressBar,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PlatformIncludeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformIncludeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching happens separately below, so bind always receives the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.platform_include_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformIncludeFooterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      RelativeLayout loadMoreLayout = rootView.findViewById(R.id.loadMoreLayout);
      if (loadMoreLayout == null) {
        missingId = "loadMoreLayout";
        break missingId;
      }
      ProgressBar loadMoreProgressBar = rootView.findViewById(R.id.loadMoreProgressBar);
      if (loadMoreProgressBar == null) {
        missingId = "loadMoreProgressBar";
        break missingId;
      }
      TextView loadMoreText = rootView.findViewById(R.id.loadMoreText);
      if (loadMoreText == null) {
        missingId = "loadMoreText";
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PlatformIncludeFooterLayoutBinding((LinearLayout) rootView, loadMoreLayout,
          loadMoreProgressBar, loadMoreText);
    }
    // Only reached through a break. If loadMoreProgressBar and loadMoreText are both absent, the
    // message names only loadMoreProgressBar, because lookups stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

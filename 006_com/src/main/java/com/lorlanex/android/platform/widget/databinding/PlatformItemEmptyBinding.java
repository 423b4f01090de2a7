/*
 * Wraps the empty-item layout, whose root is itself a LoadingDataStatusView, so the binding holds
 * no child fields and bind only checks and casts the root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class PlatformItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LoadingDataStatusView rootView;

  private PlatformItemEmptyBinding(@NonNull LoadingDataStatusView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingDataStatusView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params.
   */
  @NonNull
  public static PlatformItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false. Attaching is done by addView below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.platform_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only check. A non-null root of another type
    // fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlatformItemEmptyBinding((LoadingDataStatusView) rootView);
  }
}

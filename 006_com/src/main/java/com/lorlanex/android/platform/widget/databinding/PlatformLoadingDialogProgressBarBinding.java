/*
 * Binds the loading dialog layout: a FrameLayout root containing an inner FrameLayout, an
 * ImageView used as the progress indicator and a TextView for a message. Both inflate overloads
 * build the tree and hand it to bind, which checks the three IDs in the order layoutLoading,
 * loadingProgressBar, tvMessage. A binding is built only when all three are found; otherwise a
 * NullPointerException names the first missing field.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformLoadingDialogProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An inner FrameLayout held apart from the root; rootView and layoutLoading are separate fields
   * of the same type.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Typed as ImageView, not ProgressBar, so the element with the loading_progress_bar ID must be
   * an ImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final TextView tvMessage;

  private PlatformLoadingDialogProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull ImageView loadingProgressBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.loadingProgressBar = loadingProgressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformLoadingDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformLoadingDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.platform_loading_dialog_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformLoadingDialogProgressBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      FrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }
      ImageView loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        missingId = "loadingProgressBar";
        break missingId;
      }
      // Example: if only loading_progress_bar is absent, layout_loading passes, the second check
      // breaks out, and tv_message is never looked up.
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        missingId = "tvMessage";
        break missingId;
      }
      // Requires the root to be a FrameLayout; otherwise ClassCastException is thrown.
      return new PlatformLoadingDialogProgressBarBinding((FrameLayout) rootView, layoutLoading,
          loadingProgressBar, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the platform_dialog_notification_tips layout, a FrameLayout root holding two image views,
 * a ConstraintLayout, a MediumBoldTextView and two TextViews. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind, which looks up all six views and
 * constructs the binding only when every one is present. A missing view makes bind throw a
 * NullPointerException naming the first absent field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PlatformDialogNotificationTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MediumBoldTextView tvLabel;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so bindings come only from bind; the argument order matches the lookup order there.
   */
  private PlatformDialogNotificationTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTop, @NonNull ConstraintLayout layoutTop,
      @NonNull MediumBoldTextView tvLabel, @NonNull TextView tvOpen, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.layoutTop = layoutTop;
    this.tvLabel = tvLabel;
    this.tvOpen = tvOpen;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogNotificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogNotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root without attaching
    // it, so root stays the FrameLayout; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.platform_dialog_notification_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogNotificationTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "layoutTop";
      ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "tvLabel";
      // The view found under tv_label must be a MediumBoldTextView, or the assignment throws
      // ClassCastException rather than the missing-view exception.
      MediumBoldTextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new PlatformDialogNotificationTipsBinding((FrameLayout) rootView, ivClose, ivTop,
          layoutTop, tvLabel, tvOpen, tvTips);
    }
    // Only a break reaches this line, so missingId holds the first absent name; for example, with
    // tv_open missing the message ends in tvOpen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

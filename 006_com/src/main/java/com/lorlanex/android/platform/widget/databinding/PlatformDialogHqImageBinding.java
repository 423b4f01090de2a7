/*
 * Binds the views of the platform_dialog_hq_image layout to typed fields: inflate builds the tree
 * from that layout, optionally attaches it to a parent and passes its root to bind, which looks up
 * five child views by ID and constructs the binding only when all are present, otherwise throwing
 * a NullPointerException that names the first missing field.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogHqImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constaintLayoutCenter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private PlatformDialogHqImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constaintLayoutCenter, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull ImageView ivBottomClose, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.constaintLayoutCenter = constaintLayoutCenter;
    this.image = image;
    this.image2 = image2;
    this.ivBottomClose = ivBottomClose;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogHqImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogHqImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left false for the inflater, so root is the layout's own top view; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.platform_dialog_hq_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order constaintLayoutCenter, image, image2, ivBottomClose, ivClose and stop
   * at the first one absent; for example, with both image views missing, the message names only
   * image.
   */
  @NonNull
  public static PlatformDialogHqImageBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "constaintLayoutCenter";
      ConstraintLayout constaintLayoutCenter = rootView.findViewById(R.id.constaint_layout_center);
      if (constaintLayoutCenter == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "image2";
      ImageView image2 = rootView.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      missingId = "ivBottomClose";
      ImageView ivBottomClose = rootView.findViewById(R.id.iv_bottom_close);
      if (ivBottomClose == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      // rootView's own type is checked only here, by a cast that throws ClassCastException if it
      // is not a ConstraintLayout.
      return new PlatformDialogHqImageBinding((ConstraintLayout) rootView, constaintLayoutCenter,
          image, image2, ivBottomClose, ivClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

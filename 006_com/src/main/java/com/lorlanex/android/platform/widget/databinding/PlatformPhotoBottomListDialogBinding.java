/*
 * Turns the platform_photo_bottom_list_dialog layout into an object that holds its LinearLayout
 * root and three TextViews. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks up each view by id and then either builds the instance or throws.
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

public final class PlatformPhotoBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCamera;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textFromGallery;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private PlatformPhotoBottomListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCamera, @NonNull TextView textCancel, @NonNull TextView textFromGallery) {
    this.rootView = rootView;
    this.textCamera = textCamera;
    this.textCancel = textCancel;
    this.textFromGallery = textFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformPhotoBottomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformPhotoBottomListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while the attach is left to the next step. If attachToParent is true and parent is
    // null, the call throws at addView.
    View root = inflater.inflate(R.layout.platform_photo_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformPhotoBottomListDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Views are checked in field order, and the first missing one breaks out of the block, so only
    // that name is reported. For example, a missing text_cancel gives a message ending in
    // textCancel.
    missingId: {
      TextView textCamera = rootView.findViewById(R.id.text_camera);
      if (textCamera == null) {
        missingId = "textCamera";
        break missingId;
      }

      TextView textCancel = rootView.findViewById(R.id.text_cancel);
      if (textCancel == null) {
        missingId = "textCancel";
        break missingId;
      }

      TextView textFromGallery = rootView.findViewById(R.id.text_from_gallery);
      if (textFromGallery == null) {
        missingId = "textFromGallery";
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PlatformPhotoBottomListDialogBinding((LinearLayout) rootView, textCamera,
          textCancel, textFromGallery);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

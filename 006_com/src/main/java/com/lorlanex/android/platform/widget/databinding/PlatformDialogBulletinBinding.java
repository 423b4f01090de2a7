/*
 * Binds the platform_dialog_bulletin layout, a FrameLayout root, to an ImageView, two TextViews
 * and a MediumBoldTextView found by id. inflate creates the tree and calls bind. bind checks
 * iv_close, tv_bottom, tv_message and tv_title in that order and throws a NullPointerException
 * naming the first one absent. Only a complete set of children ever reaches the private
 * constructor.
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
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PlatformDialogBulletinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private PlatformDialogBulletinBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBottom, @NonNull TextView tvMessage,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBottom = tvBottom;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so nothing is attached and no container-based layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view for bind. Attaching
    // is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.platform_dialog_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogBulletinBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup. If tv_message alone is absent, ivClose and tvBottom
    // resolve and the message ends in tvMessage.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      missingId = "tvTitle";
      MediumBoldTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PlatformDialogBulletinBinding((FrameLayout) rootView, ivClose, tvBottom, tvMessage,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

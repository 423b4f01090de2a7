/*
 * Gives typed access to the ebook_layout_thumb layout, whose ConstraintLayout root holds an
 * ImageView and a TextView. Both inflate overloads funnel into bind, which finds the two children
 * by ID and throws NullPointerException naming the first one that is absent.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class EbookLayoutThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvThumbText;

  private EbookLayoutThumbBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvThumbText) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvThumbText = tvThumbText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookLayoutThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_layout_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookLayoutThumbBinding bind(@NonNull View rootView) {
    String missingId;
    // iv_thumb is checked before tv_thumb_text, so if both are absent the message names only
    // ivThumb.
    missingId: {
      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvThumbText";
      TextView tvThumbText = rootView.findViewById(R.id.tv_thumb_text);
      if (tvThumbText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new EbookLayoutThumbBinding((ConstraintLayout) rootView, ivThumb, tvThumbText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

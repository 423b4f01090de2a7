/*
 * Binds the home_mall_item_video layout: a ConstraintLayout root holding a cover image, a
 * play-count text, a title text and a gradient view, each exposed as a final field. inflate
 * creates the tree and hands it to bind, which resolves the four children in a fixed order and
 * fails on the first one that is absent. bind can also be called on a tree inflated elsewhere.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final MediumBoldTextView tvVideoTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewGradient;

  private HomeMallItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoCover, @NonNull TextView tvVideoPlayCount,
      @NonNull MediumBoldTextView tvVideoTitle, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.tvVideoTitle = tvVideoTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params. The tree is attached below via addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_mall_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivVideoCover, tvVideoPlayCount, tvVideoTitle, viewGradient. If both
    // the title and the gradient are absent, the message names tvVideoTitle, because the block
    // exits at the first null.
    missingId: {
      missingId = "ivVideoCover";
      ImageView ivVideoCover = rootView.findViewById(R.id.iv_video_cover);
      if (ivVideoCover == null) {
        break missingId;
      }

      missingId = "tvVideoPlayCount";
      TextView tvVideoPlayCount = rootView.findViewById(R.id.tv_video_play_count);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      MediumBoldTextView tvVideoTitle = rootView.findViewById(R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingId;
      }

      missingId = "viewGradient";
      View viewGradient = rootView.findViewById(R.id.view_gradient);
      if (viewGradient == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or the cast fails with ClassCastException. The
      // children are found through findViewById, which also checks the root view itself.
      return new HomeMallItemVideoBinding((ConstraintLayout) rootView, ivVideoCover,
          tvVideoPlayCount, tvVideoTitle, viewGradient);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five views of a video list item whose root is a ConstraintLayout.
 * Both inflate overloads create the layout detached, add it to a parent only on request, and then
 * hand it to bind, which looks up each view and builds the binding.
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

public final class EcVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final MediumBoldTextView tvVideoTitle;

  @NonNull
  public final View viewGradient;

  private EcVideoListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVideoCover,
      @NonNull TextView tvPublisher, @NonNull TextView tvVideoPlayCount,
      @NonNull MediumBoldTextView tvVideoTitle, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvPublisher = tvPublisher;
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
  public static EcVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that its layout params apply. Attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ec_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five ids in declaration order, and the first absent one is named in the exception.
   */
  @NonNull
  public static EcVideoListItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivVideoCover = rootView.findViewById(R.id.iv_video_cover);
      if (ivVideoCover == null) {
        missingId = "ivVideoCover";
        break missingId;
      }
      TextView tvPublisher = rootView.findViewById(R.id.tv_publisher);
      if (tvPublisher == null) {
        missingId = "tvPublisher";
        break missingId;
      }
      TextView tvVideoPlayCount = rootView.findViewById(R.id.tv_video_play_count);
      if (tvVideoPlayCount == null) {
        missingId = "tvVideoPlayCount";
        break missingId;
      }
      MediumBoldTextView tvVideoTitle = rootView.findViewById(R.id.tv_video_title);
      if (tvVideoTitle == null) {
        missingId = "tvVideoTitle";
        break missingId;
      }
      View viewGradient = rootView.findViewById(R.id.view_gradient);
      if (viewGradient == null) {
        missingId = "viewGradient";
        break missingId;
      }
      // The cast requires the bound view's root to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new EcVideoListItemBinding((ConstraintLayout) rootView, ivVideoCover, tvPublisher,
          tvVideoPlayCount, tvVideoTitle, viewGradient);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

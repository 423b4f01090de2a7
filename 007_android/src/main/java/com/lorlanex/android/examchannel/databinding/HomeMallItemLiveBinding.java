/*
 * Gives typed access to the eight child views of the home_mall_item_live layout, so callers can
 * fill a live-course item without looking views up again. Both inflate overloads build the view
 * tree from that layout and hand it to bind. bind finds each child by its resource ID and passes
 * them all to the private constructor. Every field is final and set once there, so a binding
 * object stays tied to the one tree it was built from.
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

public final class HomeMallItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final ImageView ivLiveTeacherAvatar;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvLiveTeacherName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final MediumBoldTextView tvLiveTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private HomeMallItemLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveStatus, @NonNull ImageView ivLiveTag,
      @NonNull ImageView ivLiveTeacherAvatar, @NonNull TextView tvBook,
      @NonNull TextView tvBookCount, @NonNull TextView tvLiveTeacherName,
      @NonNull TextView tvLiveTime, @NonNull MediumBoldTextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveTag = ivLiveTag;
    this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
    this.tvBook = tvBook;
    this.tvBookCount = tvBookCount;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost ConstraintLayout of the item, the view a caller adds to a parent or
    // hands to a list holder.
    return rootView;
  }

  @NonNull
  public static HomeMallItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // suited to parent without adding the view. The add happens just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemLiveBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labelled block: a failed lookup records the field name and breaks out to the throw below.
    // Success returns from inside the block, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.iv_live_status;
      // findViewById searches rootView and its descendants. Lookups run in field order, so the
      // first absent ID is the one reported. For example, if both tv_book and tv_live_time are
      // missing, the message names tvBook.
      ImageView ivLiveStatus = rootView.findViewById(id);
      if (ivLiveStatus == null) {
        missingId = "ivLiveStatus";
        break missingId;
      }

      id = R.id.iv_live_tag;
      ImageView ivLiveTag = rootView.findViewById(id);
      if (ivLiveTag == null) {
        missingId = "ivLiveTag";
        break missingId;
      }

      id = R.id.iv_live_teacher_avatar;
      ImageView ivLiveTeacherAvatar = rootView.findViewById(id);
      if (ivLiveTeacherAvatar == null) {
        missingId = "ivLiveTeacherAvatar";
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        missingId = "tvBook";
        break missingId;
      }

      id = R.id.tv_book_count;
      TextView tvBookCount = rootView.findViewById(id);
      if (tvBookCount == null) {
        missingId = "tvBookCount";
        break missingId;
      }

      id = R.id.tv_live_teacher_name;
      TextView tvLiveTeacherName = rootView.findViewById(id);
      if (tvLiveTeacherName == null) {
        missingId = "tvLiveTeacherName";
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        missingId = "tvLiveTime";
        break missingId;
      }

      id = R.id.tv_live_title;
      MediumBoldTextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        missingId = "tvLiveTitle";
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new HomeMallItemLiveBinding((ConstraintLayout) rootView, ivLiveStatus, ivLiveTag,
          ivLiveTeacherAvatar, tvBook, tvBookCount, tvLiveTeacherName, tvLiveTime, tvLiveTitle);
    }
    // The message carries the field name rather than the numeric ID, for example "Missing required
    // view with ID: tvLiveTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

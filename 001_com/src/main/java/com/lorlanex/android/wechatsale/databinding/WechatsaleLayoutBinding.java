/*
 * Keeps references to the eight child views of the wechatsale_layout layout, whose root is a
 * ConstraintLayout. Either inflate overload builds that layout and passes its root to bind. bind
 * looks each view up by ID in a fixed order and creates the binding only once all eight are found;
 * otherwise it throws a NullPointerException naming the first missing one. Because bind accepts
 * any View, it can also wrap a tree built elsewhere, provided the root is a ConstraintLayout and
 * the tree contains all eight IDs.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.wechatsale.R;

public final class WechatsaleLayoutBinding implements ViewBinding {
  /**
   * Private root of the binding, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textMinute;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEnrolledCount;

  @NonNull
  public final TextView tvWechatGroupName;

  @NonNull
  public final LinearLayout viewTime;

  private WechatsaleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClock,
      @NonNull TextView textHour, @NonNull TextView textMinute, @NonNull TextView textSecond,
      @NonNull TextView tvAdd, @NonNull TextView tvEnrolledCount,
      @NonNull TextView tvWechatGroupName, @NonNull LinearLayout viewTime) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.textHour = textHour;
    this.textMinute = textMinute;
    this.textSecond = textSecond;
    this.tvAdd = tvAdd;
    this.tvEnrolledCount = tvEnrolledCount;
    this.tvWechatGroupName = tvWechatGroupName;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the parent only provides layout parameters here
    // and the add happens in the branch below.
    View root = inflater.inflate(R.layout.wechatsale_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // findViewById searches the root and all its descendants, so an ID anywhere in the tree
    // satisfies a step; the order of steps decides which name is reported when several are
    // missing.
    missingId: {
      missingId = "ivClock";
      ImageView ivClock = rootView.findViewById(R.id.iv_clock);
      if (ivClock == null) {
        break missingId;
      }

      missingId = "textHour";
      TextView textHour = rootView.findViewById(R.id.text_hour);
      if (textHour == null) {
        break missingId;
      }

      missingId = "textMinute";
      TextView textMinute = rootView.findViewById(R.id.text_minute);
      if (textMinute == null) {
        break missingId;
      }

      missingId = "textSecond";
      TextView textSecond = rootView.findViewById(R.id.text_second);
      if (textSecond == null) {
        break missingId;
      }

      missingId = "tvAdd";
      TextView tvAdd = rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      missingId = "tvEnrolledCount";
      TextView tvEnrolledCount = rootView.findViewById(R.id.tv_enrolled_count);
      if (tvEnrolledCount == null) {
        break missingId;
      }

      missingId = "tvWechatGroupName";
      TextView tvWechatGroupName = rootView.findViewById(R.id.tv_wechat_group_name);
      if (tvWechatGroupName == null) {
        break missingId;
      }

      missingId = "viewTime";
      LinearLayout viewTime = rootView.findViewById(R.id.view_time);
      if (viewTime == null) {
        break missingId;
      }

      // Even with every child found, the cast throws ClassCastException if the root handed to bind
      // is not a ConstraintLayout.
      return new WechatsaleLayoutBinding((ConstraintLayout) rootView, ivClock, textHour, textMinute,
          textSecond, tvAdd, tvEnrolledCount, tvWechatGroupName, viewTime);
    }
    // Reached only by a break; for example, a layout without text_minute yields Missing required
    // view with ID: textMinute.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

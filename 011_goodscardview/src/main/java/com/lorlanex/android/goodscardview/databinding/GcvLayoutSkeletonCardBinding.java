/*
 * Binds the skeleton card layout, a ConstraintLayout with six views for count, teacher image,
 * price, subtitle, teacher name and title, to typed fields. The goods card binding reaches it by
 * calling bind() on its gcv_st_card child, and inflate() loads gcv_layout_skeleton_card for
 * separate use. bind() checks the six ids in a fixed order and throws a NullPointerException
 * naming the first one absent. No partly bound instance is ever returned.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class GcvLayoutSkeletonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class here. Only gcvStImageTeacher needs
   * a specific class.
   */
  @NonNull
  public final View gcvStCount;

  /**
   * The layout must use a CircleImageView for this id. Assigning the result of findViewById casts
   * it, so any other view class throws ClassCastException.
   */
  @NonNull
  public final CircleImageView gcvStImageTeacher;

  @NonNull
  public final View gcvStPrice;

  @NonNull
  public final View gcvStSubtitle;

  @NonNull
  public final View gcvStTeacherName;

  @NonNull
  public final View gcvStTitle;

  private GcvLayoutSkeletonCardBinding(@NonNull ConstraintLayout rootView, @NonNull View gcvStCount,
      @NonNull CircleImageView gcvStImageTeacher, @NonNull View gcvStPrice,
      @NonNull View gcvStSubtitle, @NonNull View gcvStTeacherName, @NonNull View gcvStTitle) {
    this.rootView = rootView;
    this.gcvStCount = gcvStCount;
    this.gcvStImageTeacher = gcvStImageTeacher;
    this.gcvStPrice = gcvStPrice;
    this.gcvStSubtitle = gcvStSubtitle;
    this.gcvStTeacherName = gcvStTeacherName;
    this.gcvStTitle = gcvStTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvLayoutSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcvLayoutSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must not be null,
    // or addView fails.
    View root = inflater.inflate(R.layout.gcv_layout_skeleton_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvLayoutSkeletonCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.gcv_st_count;
      View gcvStCount = rootView.findViewById(id);
      if (gcvStCount == null) {
        missingId = "gcvStCount";
        break missingId;
      }

      id = R.id.gcv_st_image_teacher;
      CircleImageView gcvStImageTeacher = rootView.findViewById(id);
      if (gcvStImageTeacher == null) {
        missingId = "gcvStImageTeacher";
        break missingId;
      }

      id = R.id.gcv_st_price;
      View gcvStPrice = rootView.findViewById(id);
      if (gcvStPrice == null) {
        missingId = "gcvStPrice";
        break missingId;
      }

      id = R.id.gcv_st_subtitle;
      View gcvStSubtitle = rootView.findViewById(id);
      if (gcvStSubtitle == null) {
        missingId = "gcvStSubtitle";
        break missingId;
      }

      id = R.id.gcv_st_teacher_name;
      View gcvStTeacherName = rootView.findViewById(id);
      if (gcvStTeacherName == null) {
        missingId = "gcvStTeacherName";
        break missingId;
      }

      id = R.id.gcv_st_title;
      View gcvStTitle = rootView.findViewById(id);
      if (gcvStTitle == null) {
        missingId = "gcvStTitle";
        break missingId;
      }

      // The card binding calls this method on its gcv_st_card child, so that child must be a
      // ConstraintLayout or this cast throws.
      return new GcvLayoutSkeletonCardBinding((ConstraintLayout) rootView, gcvStCount,
          gcvStImageTeacher, gcvStPrice, gcvStSubtitle, gcvStTeacherName, gcvStTitle);
    }
    // gcv_st_title is checked last, so "Missing required view with ID: gcvStTitle" appears only
    // when the other five views are present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

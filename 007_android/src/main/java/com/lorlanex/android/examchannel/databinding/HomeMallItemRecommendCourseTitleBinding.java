/*
 * Binds the two text views of home_mall_item_recommend_course_title, a subtitle and a title under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind finds subtitle before
 * title and returns the binding, or throws with the name of whichever it failed to find first.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallItemRecommendCourseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HomeMallItemRecommendCourseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemRecommendCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemRecommendCourseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_recommend_course_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemRecommendCourseTitleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The IDs subtitle and title are plain names. R.id constants are shared across the module's
      // layouts, so only the tree under rootView limits which view is found.
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        missingId = "subtitle";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Built only after both lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new HomeMallItemRecommendCourseTitleBinding((ConstraintLayout) rootView, subtitle,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

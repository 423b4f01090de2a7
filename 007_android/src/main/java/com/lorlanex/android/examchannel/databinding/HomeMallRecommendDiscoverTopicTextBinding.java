/*
 * Wraps the R.layout.home_mall_recommend_discover_topic_text layout, whose root is itself an
 * EllipsizedMultilineTextView with no children to look up. Both inflate overloads end in bind,
 * which only checks that root and casts it.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;

public final class HomeMallRecommendDiscoverTopicTextBinding implements ViewBinding {
  @NonNull
  private final EllipsizedMultilineTextView rootView;

  private HomeMallRecommendDiscoverTopicTextBinding(@NonNull EllipsizedMultilineTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EllipsizedMultilineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallRecommendDiscoverTopicTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallRecommendDiscoverTopicTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so inflate returns the text view rather
    // than the parent.
    View root = inflater.inflate(R.layout.home_mall_recommend_discover_topic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallRecommendDiscoverTopicTextBinding bind(@NonNull View rootView) {
    // The null check is explicit despite the annotation, so a null root is reported as a
    // NullPointerException naming rootView. A non-null view of another class fails at the cast
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeMallRecommendDiscoverTopicTextBinding((EllipsizedMultilineTextView) rootView);
  }
}

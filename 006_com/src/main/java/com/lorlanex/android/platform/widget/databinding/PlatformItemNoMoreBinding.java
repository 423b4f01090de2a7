/*
 * Binds the no-more-items layout: a ConstraintLayout root with two plain View lines and a TextView
 * for the tip text. bind looks up the three children in the order lineEnd, lineStart, tvNoMoreTips
 * and stops at the first one absent. A returned binding therefore always carries all three.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformItemNoMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class may carry the line_end ID; bind checks only that it is
   * non-null.
   */
  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  @NonNull
  public final TextView tvNoMoreTips;

  private PlatformItemNoMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View lineEnd,
      @NonNull View lineStart, @NonNull TextView tvNoMoreTips) {
    this.rootView = rootView;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.tvNoMoreTips = tvNoMoreTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. With attachToParent true, parent must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.platform_item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemNoMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      // Lookup order matters for errors: if both line views are missing, the message names lineEnd
      // because it is checked first.
      View lineEnd = rootView.findViewById(R.id.line_end);
      if (lineEnd == null) {
        missingId = "lineEnd";
        break missingId;
      }
      View lineStart = rootView.findViewById(R.id.line_start);
      if (lineStart == null) {
        missingId = "lineStart";
        break missingId;
      }
      TextView tvNoMoreTips = rootView.findViewById(R.id.tv_no_more_tips);
      if (tvNoMoreTips == null) {
        missingId = "tvNoMoreTips";
        break missingId;
      }
      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown instead
      // of the missing-view message.
      return new PlatformItemNoMoreBinding((ConstraintLayout) rootView, lineEnd, lineStart,
          tvNoMoreTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

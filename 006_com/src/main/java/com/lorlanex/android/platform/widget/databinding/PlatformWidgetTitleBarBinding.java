/*
 * Binds the title bar layout, whose root must be a ConstraintLayout, to its left icon, right icon
 * and title text. The one-argument inflate delegates to the three-argument form with no parent,
 * and both end in bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing one, so a binding that is returned holds all
 * three.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBarIvLeft;

  @NonNull
  public final ImageView titleBarIvRight;

  @NonNull
  public final TextView titleBarTvTitle;

  private PlatformWidgetTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBarIvLeft, @NonNull ImageView titleBarIvRight,
      @NonNull TextView titleBarTvTitle) {
    this.rootView = rootView;
    this.titleBarIvLeft = titleBarIvLeft;
    this.titleBarIvRight = titleBarIvRight;
    this.titleBarTvTitle = titleBarTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the title bar root, while parent, if
    // given, still supplies layout parameters; the manual addView then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.platform_widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the view being searched for, so a break reports it; if
    // the right icon is missing, the message ends in titleBarIvRight.
    missingView: {
      missingId = "titleBarIvLeft";
      ImageView titleBarIvLeft = rootView.findViewById(R.id.title_bar_iv_left);
      if (titleBarIvLeft == null) {
        break missingView;
      }

      missingId = "titleBarIvRight";
      ImageView titleBarIvRight = rootView.findViewById(R.id.title_bar_iv_right);
      if (titleBarIvRight == null) {
        break missingView;
      }

      missingId = "titleBarTvTitle";
      TextView titleBarTvTitle = rootView.findViewById(R.id.title_bar_tv_title);
      if (titleBarTvTitle == null) {
        break missingView;
      }

      // The cast needs rootView to be this layout's ConstraintLayout root; binding some other view
      // type fails with ClassCastException.
      return new PlatformWidgetTitleBarBinding((ConstraintLayout) rootView, titleBarIvLeft,
          titleBarIvRight, titleBarTvTitle);
    }
    // Only a failed lookup reaches this line, because the success path returns inside the labeled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

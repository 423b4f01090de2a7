/*
 * Binds the pull-refresh header layout, whose root must be a LinearLayout, to its progress bar and
 * title text. Both inflate overloads end in bind, and the one-argument form is the no-parent,
 * no-attach case of the three-argument form. bind throws a NullPointerException that names the
 * first view it does not find.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetPullRefreshViewHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar superEasyRefreshHeadProgressBar;

  @NonNull
  public final TextView textTitle;

  private PlatformWidgetPullRefreshViewHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar superEasyRefreshHeadProgressBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.superEasyRefreshHeadProgressBar = superEasyRefreshHeadProgressBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetPullRefreshViewHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetPullRefreshViewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters, and the returned
    // view is still the layout's own root rather than parent, which is what bind expects. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.platform_widget_pull_refresh_view_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetPullRefreshViewHeadBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so a break reports the view that was not found; if
    // only text_title is absent, the message names textTitle.
    missingView: {
      missingId = "superEasyRefreshHeadProgressBar";
      ProgressBar superEasyRefreshHeadProgressBar = rootView.findViewById(R.id.super_easy_refresh_head_progress_bar);
      if (superEasyRefreshHeadProgressBar == null) {
        break missingView;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingView;
      }

      // The cast assumes the view passed in is the layout's LinearLayout root; bind on any other
      // kind of view throws ClassCastException once both children are found.
      return new PlatformWidgetPullRefreshViewHeadBinding((LinearLayout) rootView,
          superEasyRefreshHeadProgressBar, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

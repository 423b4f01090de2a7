/*
 * Binds the tab item layout, whose root must be a RelativeLayout, to its red-point view and its
 * text. Both inflate overloads finish in bind, which looks up the two children and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tabRedPoint;

  @NonNull
  public final TextView tabText;

  private PlatformWidgetTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View tabRedPoint, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabRedPoint = tabRedPoint;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWidgetTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; the view is added
    // to parent only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.platform_widget_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWidgetTabLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Setting missingId before each search makes a break report the view that failed, for example
    // tabText when only tab_red_point is found.
    missingView: {
      missingId = "tabRedPoint";
      View tabRedPoint = rootView.findViewById(R.id.tab_red_point);
      if (tabRedPoint == null) {
        break missingView;
      }

      missingId = "tabText";
      TextView tabText = rootView.findViewById(R.id.tab_text);
      if (tabText == null) {
        break missingView;
      }

      // rootView must be the RelativeLayout root of this layout, or the cast throws
      // ClassCastException.
      return new PlatformWidgetTabLayoutBinding((RelativeLayout) rootView, tabRedPoint, tabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds home_mall_live_horizontal_footer to a caller-supplied parent. inflate adds the layout's
 * views into parent and then binds parent itself, so getRoot returns that parent rather than a new
 * view. Only tvVerticalText is resolved.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.QMUIVerticalTextView;

public final class HomeMallLiveHorizontalFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIVerticalTextView tvVerticalText;

  private HomeMallLiveHorizontalFooterBinding(@NonNull View rootView,
      @NonNull QMUIVerticalTextView tvVerticalText) {
    this.rootView = rootView;
    this.tvVerticalText = tvVerticalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without parent exists. parent is required and is checked before anything is
   * inflated, failing with the message "parent".
   */
  @NonNull
  public static HomeMallLiveHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so bind is handed parent and finds
    // tvVerticalText among its descendants.
    inflater.inflate(R.layout.home_mall_live_horizontal_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMallLiveHorizontalFooterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvVerticalText";
      QMUIVerticalTextView tvVerticalText = rootView.findViewById(R.id.tv_vertical_text);
      if (tvVerticalText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type is accepted as the root.
      return new HomeMallLiveHorizontalFooterBinding(rootView, tvVerticalText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

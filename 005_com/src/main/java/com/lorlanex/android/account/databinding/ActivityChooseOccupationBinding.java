/*
 * Inflates or wraps a layout rooted in a LinearLayout and exposes three custom views as typed
 * fields: a LetterFilterListView, a SearchLayout and a TitleBar. Each inflate overload passes its
 * root to bind. bind finds the three views by ID in order, casts the root, and returns a binding
 * built by the private constructor. If any view is missing, bind throws a NullPointerException
 * naming it.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.letter.widget.LetterFilterListView;
import com.lorlanex.android.account.ui.letter.widget.SearchLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ActivityChooseOccupationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LetterFilterListView letterFilterLv;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityChooseOccupationBinding(@NonNull LinearLayout rootView,
      @NonNull LetterFilterListView letterFilterLv, @NonNull SearchLayout searchLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.letterFilterLv = letterFilterLv;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself while still letting the
    // parent shape its layout params. A true attachToParent then calls addView, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_choose_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseOccupationBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Order is letterFilterLv, searchLayout, titleBar. For example, if only title_bar is missing,
    // the message is "Missing required view with ID: titleBar".
    missingId: {
      missingId = "letterFilterLv";
      // The assignment means the view with this ID must be a LetterFilterListView, since a
      // different view class makes the generic findViewById result fail its cast.
      LetterFilterListView letterFilterLv = rootView.findViewById(R.id.letter_filter_lv);
      if (letterFilterLv == null) {
        break missingId;
      }

      missingId = "searchLayout";
      SearchLayout searchLayout = rootView.findViewById(R.id.search_layout);
      if (searchLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityChooseOccupationBinding((LinearLayout) rootView, letterFilterLv,
          searchLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

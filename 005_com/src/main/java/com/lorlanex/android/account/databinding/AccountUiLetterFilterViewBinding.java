/*
 * Inflates or wraps a layout rooted in a RelativeLayout and exposes three typed children: a
 * LetterSideBar, a TextView and a RecyclerView. Both inflate overloads pass the new root to bind.
 * bind looks up each child by ID in field order, casts the root, and either returns the binding or
 * throws a NullPointerException naming the first child it could not find. The constructor is
 * private, so bind is the only way to get an instance.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.letter.widget.LetterSideBar;

public final class AccountUiLetterFilterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LetterSideBar latterSideBar;

  @NonNull
  public final TextView selectLetterShow;

  @NonNull
  public final RecyclerView sortRv;

  private AccountUiLetterFilterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterSideBar latterSideBar, @NonNull TextView selectLetterShow,
      @NonNull RecyclerView sortRv) {
    this.rootView = rootView;
    this.latterSideBar = latterSideBar;
    this.selectLetterShow = selectLetterShow;
    this.sortRv = sortRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountUiLetterFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountUiLetterFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView returns the layout's own root
    // rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.account_ui_letter_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountUiLetterFilterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Lookups run latterSideBar, then selectLetterShow, then sortRv. If both sort_rv and
    // select_letter_show are absent, only "selectLetterShow" is reported.
    missingId: {
      missingId = "latterSideBar";
      LetterSideBar latterSideBar = rootView.findViewById(R.id.latter_side_bar);
      if (latterSideBar == null) {
        break missingId;
      }

      missingId = "selectLetterShow";
      TextView selectLetterShow = rootView.findViewById(R.id.select_letter_show);
      if (selectLetterShow == null) {
        break missingId;
      }

      missingId = "sortRv";
      RecyclerView sortRv = rootView.findViewById(R.id.sort_rv);
      if (sortRv == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AccountUiLetterFilterViewBinding((RelativeLayout) rootView, latterSideBar,
          selectLetterShow, sortRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

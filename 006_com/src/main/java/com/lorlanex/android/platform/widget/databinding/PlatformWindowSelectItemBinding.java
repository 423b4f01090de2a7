/*
 * Binds the select-item window layout, whose root must be a ConstraintLayout, to its close icon,
 * divider view and RecyclerView. Both inflate overloads finish in bind, which finds the three
 * children in a fixed order. The first child that is not found stops the search and ends in a
 * NullPointerException naming it, so a binding that is returned always has every field set.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWindowSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectSecondCategoryCloseView;

  @NonNull
  public final View selectSecondCategoryDivideView;

  @NonNull
  public final RecyclerView selectSecondCategoryRecyclerView;

  private PlatformWindowSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectSecondCategoryCloseView,
      @NonNull View selectSecondCategoryDivideView,
      @NonNull RecyclerView selectSecondCategoryRecyclerView) {
    this.rootView = rootView;
    this.selectSecondCategoryCloseView = selectSecondCategoryCloseView;
    this.selectSecondCategoryDivideView = selectSecondCategoryDivideView;
    this.selectSecondCategoryRecyclerView = selectSecondCategoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWindowSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a view hierarchy with no parent, so attaching it to a window or
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformWindowSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so bind gets the layout root instead of parent; with
    // attachToParent true the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.platform_window_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformWindowSelectItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run close view, divider, then list, and missingId is set before each one. With
    // the divider and list both absent, the message names selectSecondCategoryDivideView, because
    // the divider check comes first.
    missingView: {
      missingId = "selectSecondCategoryCloseView";
      ImageView selectSecondCategoryCloseView = rootView.findViewById(R.id.select_second_category_close_view);
      if (selectSecondCategoryCloseView == null) {
        break missingView;
      }

      missingId = "selectSecondCategoryDivideView";
      View selectSecondCategoryDivideView = rootView.findViewById(R.id.select_second_category_divide_view);
      if (selectSecondCategoryDivideView == null) {
        break missingView;
      }

      missingId = "selectSecondCategoryRecyclerView";
      RecyclerView selectSecondCategoryRecyclerView = rootView.findViewById(R.id.select_second_category_recycler_view);
      if (selectSecondCategoryRecyclerView == null) {
        break missingView;
      }

      // rootView is cast to ConstraintLayout, so it must be this layout's root; any other view
      // type throws ClassCastException at this point.
      return new PlatformWindowSelectItemBinding((ConstraintLayout) rootView,
          selectSecondCategoryCloseView, selectSecondCategoryDivideView,
          selectSecondCategoryRecyclerView);
    }
    // Reached only by a break out of missingView, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

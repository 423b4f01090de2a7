/*
 * Binds the home_mall_item_live_group layout to typed final fields: a section title image, a
 * RecyclerView, a CustomRefreshHorizontal and a text view for more. inflate turns the layout into
 * views and calls bind. bind resolves the four children by ID in a fixed order and either builds
 * the binding or throws, naming the first child it could not find.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomRefreshHorizontal;

public final class HomeMallItemLiveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveSectionTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomRefreshHorizontal smartRefreshHorizontal;

  @NonNull
  public final TextView tvLiveMore;

  private HomeMallItemLiveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveSectionTitle, @NonNull RecyclerView recycleView,
      @NonNull CustomRefreshHorizontal smartRefreshHorizontal, @NonNull TextView tvLiveMore) {
    this.rootView = rootView;
    this.ivLiveSectionTitle = ivLiveSectionTitle;
    this.recycleView = recycleView;
    this.smartRefreshHorizontal = smartRefreshHorizontal;
    this.tvLiveMore = tvLiveMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that holds the four bound children.
    return rootView;
  }

  @NonNull
  public static HomeMallItemLiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params, with attachToRoot set to false. Adding to
    // parent is left to the explicit addView below.
    View root = inflater.inflate(R.layout.home_mall_item_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemLiveGroupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed check sets missingId and jumps past the return to the throw. If recycle_view is
    // absent, for example, smart_refresh_horizontal is never looked up.
    missingId: {
      id = R.id.iv_live_section_title;
      ImageView ivLiveSectionTitle = rootView.findViewById(id);
      if (ivLiveSectionTitle == null) {
        missingId = "ivLiveSectionTitle";
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        missingId = "recycleView";
        break missingId;
      }

      id = R.id.smart_refresh_horizontal;
      CustomRefreshHorizontal smartRefreshHorizontal = rootView.findViewById(id);
      if (smartRefreshHorizontal == null) {
        missingId = "smartRefreshHorizontal";
        break missingId;
      }

      id = R.id.tv_live_more;
      TextView tvLiveMore = rootView.findViewById(id);
      if (tvLiveMore == null) {
        missingId = "tvLiveMore";
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout root is one; otherwise it throws
      // ClassCastException after all lookups succeed.
      return new HomeMallItemLiveGroupBinding((ConstraintLayout) rootView, ivLiveSectionTitle,
          recycleView, smartRefreshHorizontal, tvLiveMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

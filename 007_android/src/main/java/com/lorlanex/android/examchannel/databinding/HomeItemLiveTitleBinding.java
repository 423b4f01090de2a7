/*
 * Exposes the two views of the live section title row as typed fields over a ConstraintLayout
 * root. inflate builds the view and passes it to bind, which finds both children by id; bind can
 * also be used on a view that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeItemLiveTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveSectionTitle;

  @NonNull
  public final TextView tvLiveMore;

  private HomeItemLiveTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveSectionTitle, @NonNull TextView tvLiveMore) {
    this.rootView = rootView;
    this.ivLiveSectionTitle = ivLiveSectionTitle;
    this.tvLiveMore = tvLiveMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching is requested, and is then added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_live_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivLiveSectionTitle is checked before tvLiveMore, so when both are absent the message names
   * ivLiveSectionTitle.
   */
  @NonNull
  public static HomeItemLiveTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivLiveSectionTitle = rootView.findViewById(R.id.iv_live_section_title);
      if (ivLiveSectionTitle == null) {
        missingId = "ivLiveSectionTitle";
        break missingId;
      }
      TextView tvLiveMore = rootView.findViewById(R.id.tv_live_more);
      if (tvLiveMore == null) {
        missingId = "tvLiveMore";
        break missingId;
      }
      // This cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new HomeItemLiveTitleBinding((ConstraintLayout) rootView, ivLiveSectionTitle,
          tvLiveMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_mall_item_video_group layout, a ConstraintLayout holding a section title, a
 * "more" text, a RecyclerView, a CustomRefreshHorizontal container and a LiveHorizontalFooter.
 * inflate builds the tree without attaching it, optionally adds it to parent, then runs bind. bind
 * resolves all five children in declaration order and throws on the first one it cannot find. The
 * resulting object only holds references, so nothing here sets an adapter or configures
 * refreshing.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.LiveHorizontalFooter;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomRefreshHorizontal;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallItemVideoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveHorizontalFooter footer;

  /**
   * The field keeps the spelling recycleView, matching the id recycle_view.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomRefreshHorizontal smartRefreshHorizontal;

  @NonNull
  public final TextView tvVideoMore;

  @NonNull
  public final MediumBoldTextView tvVideoSectionTitle;

  private HomeMallItemVideoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveHorizontalFooter footer, @NonNull RecyclerView recycleView,
      @NonNull CustomRefreshHorizontal smartRefreshHorizontal, @NonNull TextView tvVideoMore,
      @NonNull MediumBoldTextView tvVideoSectionTitle) {
    this.rootView = rootView;
    this.footer = footer;
    this.recycleView = recycleView;
    this.smartRefreshHorizontal = smartRefreshHorizontal;
    this.tvVideoMore = tvVideoMore;
    this.tvVideoSectionTitle = tvVideoSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent generate layout params for the root,
    // while the actual add is deferred to the check below. A true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.home_mall_item_video_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so the thrown message reports exactly
    // which id failed. A tree that has footer and recycle_view but no smart_refresh_horizontal
    // yields "Missing required view with ID: smartRefreshHorizontal".
    missingId: {
      missingId = "footer";
      LiveHorizontalFooter footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "smartRefreshHorizontal";
      CustomRefreshHorizontal smartRefreshHorizontal = rootView.findViewById(R.id.smart_refresh_horizontal);
      if (smartRefreshHorizontal == null) {
        break missingId;
      }

      missingId = "tvVideoMore";
      TextView tvVideoMore = rootView.findViewById(R.id.tv_video_more);
      if (tvVideoMore == null) {
        break missingId;
      }

      missingId = "tvVideoSectionTitle";
      MediumBoldTextView tvVideoSectionTitle = rootView.findViewById(R.id.tv_video_section_title);
      if (tvVideoSectionTitle == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a ConstraintLayout. Any other root type raises
      // ClassCastException, and it does so only after all five children were found.
      return new HomeMallItemVideoGroupBinding((ConstraintLayout) rootView, footer, recycleView,
          smartRefreshHorizontal, tvVideoMore, tvVideoSectionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the platform_dialog_hq layout to typed fields so callers reach them without
 * their own lookups. The inflate overloads build the tree from that layout, optionally add it to a
 * parent, and then hand its root to bind, which can also be called on a tree built elsewhere. bind
 * looks up fourteen child views by ID, one after another, and only if all are found passes them
 * with the root to the private constructor. A binding therefore either holds every view, each
 * final and non-null, or is never created and a NullPointerException names the first missing one.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.MaxHeightScrollView;

public final class PlatformDialogHqBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view given to bind, so it already
   * contains all the children referenced by the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hqDialogBottomPanel;

  @NonNull
  public final LinearLayout hqDialogContentPanel;

  @NonNull
  public final FrameLayout hqDialogCustom;

  @NonNull
  public final FrameLayout hqDialogCustomPanel;

  @NonNull
  public final View hqDialogDivider;

  @NonNull
  public final Button hqDialogLeftButton;

  @NonNull
  public final Button hqDialogRightButton;

  @NonNull
  public final MaxHeightScrollView hqDialogScrollview;

  @NonNull
  public final TextView hqDialogTvMessage;

  @NonNull
  public final TextView hqDialogTvTitle;

  @NonNull
  public final View hqDividerMiddle;

  @NonNull
  public final FrameLayout hqTitlePanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private so instances come only from bind, which has checked every argument against null first;
   * it stores the references and does no lookup of its own.
   */
  private PlatformDialogHqBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hqDialogBottomPanel, @NonNull LinearLayout hqDialogContentPanel,
      @NonNull FrameLayout hqDialogCustom, @NonNull FrameLayout hqDialogCustomPanel,
      @NonNull View hqDialogDivider, @NonNull Button hqDialogLeftButton,
      @NonNull Button hqDialogRightButton, @NonNull MaxHeightScrollView hqDialogScrollview,
      @NonNull TextView hqDialogTvMessage, @NonNull TextView hqDialogTvTitle,
      @NonNull View hqDividerMiddle, @NonNull FrameLayout hqTitlePanel, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.hqDialogBottomPanel = hqDialogBottomPanel;
    this.hqDialogContentPanel = hqDialogContentPanel;
    this.hqDialogCustom = hqDialogCustom;
    this.hqDialogCustomPanel = hqDialogCustomPanel;
    this.hqDialogDivider = hqDialogDivider;
    this.hqDialogLeftButton = hqDialogLeftButton;
    this.hqDialogRightButton = hqDialogRightButton;
    this.hqDialogScrollview = hqDialogScrollview;
    this.hqDialogTvMessage = hqDialogTvMessage;
    this.hqDialogTvTitle = hqDialogTvTitle;
    this.hqDividerMiddle = hqDividerMiddle;
    this.hqTitlePanel = hqTitlePanel;
    this.ivClose = ivClose;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows ViewBinding's View to ConstraintLayout, which holds only because
    // bind casts the root to that type before constructing.
    return rootView;
  }

  @NonNull
  public static PlatformDialogHqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // left false and done below, because with attachment on the inflater would return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.platform_dialog_hq, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * The lookups run in field order and stop at the first ID not found, so later ones are never
   * checked; for example, if hq_dialog_left_button is absent, the message ends in
   * hqDialogLeftButton even when hq_dialog_right_button is also absent. A view that is found but
   * has another type fails at its assignment with a ClassCastException instead.
   */
  @NonNull
  public static PlatformDialogHqBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "hqDialogBottomPanel";
      LinearLayout hqDialogBottomPanel = rootView.findViewById(R.id.hq_dialog_bottom_panel);
      if (hqDialogBottomPanel == null) {
        break missingId;
      }

      missingId = "hqDialogContentPanel";
      LinearLayout hqDialogContentPanel = rootView.findViewById(R.id.hq_dialog_content_panel);
      if (hqDialogContentPanel == null) {
        break missingId;
      }

      missingId = "hqDialogCustom";
      FrameLayout hqDialogCustom = rootView.findViewById(R.id.hq_dialog_custom);
      if (hqDialogCustom == null) {
        break missingId;
      }

      missingId = "hqDialogCustomPanel";
      FrameLayout hqDialogCustomPanel = rootView.findViewById(R.id.hq_dialog_custom_panel);
      if (hqDialogCustomPanel == null) {
        break missingId;
      }

      missingId = "hqDialogDivider";
      View hqDialogDivider = rootView.findViewById(R.id.hq_dialog_divider);
      if (hqDialogDivider == null) {
        break missingId;
      }

      missingId = "hqDialogLeftButton";
      Button hqDialogLeftButton = rootView.findViewById(R.id.hq_dialog_left_button);
      if (hqDialogLeftButton == null) {
        break missingId;
      }

      missingId = "hqDialogRightButton";
      Button hqDialogRightButton = rootView.findViewById(R.id.hq_dialog_right_button);
      if (hqDialogRightButton == null) {
        break missingId;
      }

      missingId = "hqDialogScrollview";
      MaxHeightScrollView hqDialogScrollview = rootView.findViewById(R.id.hq_dialog_scrollview);
      if (hqDialogScrollview == null) {
        break missingId;
      }

      missingId = "hqDialogTvMessage";
      TextView hqDialogTvMessage = rootView.findViewById(R.id.hq_dialog_tv_message);
      if (hqDialogTvMessage == null) {
        break missingId;
      }

      missingId = "hqDialogTvTitle";
      TextView hqDialogTvTitle = rootView.findViewById(R.id.hq_dialog_tv_title);
      if (hqDialogTvTitle == null) {
        break missingId;
      }

      missingId = "hqDividerMiddle";
      View hqDividerMiddle = rootView.findViewById(R.id.hq_divider_middle);
      if (hqDividerMiddle == null) {
        break missingId;
      }

      missingId = "hqTitlePanel";
      FrameLayout hqTitlePanel = rootView.findViewById(R.id.hq_title_panel);
      if (hqTitlePanel == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "linearLayout4";
      LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView's own type is never checked
      // before this, so the cast throws a ClassCastException if it is not a ConstraintLayout.
      return new PlatformDialogHqBinding((ConstraintLayout) rootView, hqDialogBottomPanel,
          hqDialogContentPanel, hqDialogCustom, hqDialogCustomPanel, hqDialogDivider,
          hqDialogLeftButton, hqDialogRightButton, hqDialogScrollview, hqDialogTvMessage,
          hqDialogTvTitle, hqDividerMiddle, hqTitlePanel, ivClose, linearLayout4);
    }
    // Reached only through a break, so missingId always holds the field name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

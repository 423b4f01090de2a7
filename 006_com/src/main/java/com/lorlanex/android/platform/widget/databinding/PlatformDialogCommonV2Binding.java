/*
 * Binds the platform__dialog_common_v2 layout, whose root is a ConstraintLayout, to typed fields
 * for its title, messages, images, checkbox row, dividers and panels. Both inflate overloads build
 * the tree and pass its root to bind, the only caller of the private constructor. bind resolves
 * sixteen child views by ID in a fixed order and throws at the first one it cannot find, so any
 * instance holds a non-null view in every field. The binding keeps no other state; callers
 * configure the dialog by working on these views directly.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PlatformDialogCommonV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, which other views can be constrained against; bind requires it
   * like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cb;

  /**
   * Plain View fields accept whatever widget class the layout uses for that ID.
   */
  @NonNull
  public final View commonDialogDivider;

  @NonNull
  public final FrameLayout flCustomPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llContentPanel;

  @NonNull
  public final LinearLayout llContianerOptions;

  @NonNull
  public final TextView tvCbText;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubMessage;

  /**
   * Typed as MediumBoldTextView, so a plain TextView under tv_title would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View verticalDialogDivider;

  private PlatformDialogCommonV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CheckBox cb, @NonNull View commonDialogDivider,
      @NonNull FrameLayout flCustomPanel, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopImage, @NonNull LinearLayout llCb,
      @NonNull LinearLayout llContentPanel, @NonNull LinearLayout llContianerOptions,
      @NonNull TextView tvCbText, @NonNull TextView tvLeft, @NonNull TextView tvMessage,
      @NonNull TextView tvRight, @NonNull TextView tvSubMessage,
      @NonNull MediumBoldTextView tvTitle, @NonNull View verticalDialogDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cb = cb;
    this.commonDialogDivider = commonDialogDivider;
    this.flCustomPanel = flCustomPanel;
    this.ivClose = ivClose;
    this.ivTopImage = ivTopImage;
    this.llCb = llCb;
    this.llContentPanel = llContentPanel;
    this.llContianerOptions = llContianerOptions;
    this.tvCbText = tvCbText;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
    this.verticalDialogDivider = verticalDialogDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns this layout's root, not parent;
    // parent, if given, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.platform__dialog_common_v2, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns null on a miss, so rootView can
   * be any view whose subtree contains all sixteen IDs, as long as it is itself a
   * ConstraintLayout.
   */
  @NonNull
  public static PlatformDialogCommonV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Set to a field name before each lookup, so after a break it holds the first missing one;
    // e.g. with barrier through llContentPanel found but ll_contianer_options absent, it is
    // "llContianerOptions".
    String missingId;
    // Each break leaves this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.barrier;
      missingId = "barrier";
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb;
      missingId = "cb";
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.common_dialog_divider;
      missingId = "commonDialogDivider";
      View commonDialogDivider = rootView.findViewById(id);
      if (commonDialogDivider == null) {
        break missingId;
      }

      id = R.id.fl_custom_panel;
      missingId = "flCustomPanel";
      FrameLayout flCustomPanel = rootView.findViewById(id);
      if (flCustomPanel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      missingId = "ivTopImage";
      ImageView ivTopImage = rootView.findViewById(id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      missingId = "llCb";
      LinearLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.ll_content_panel;
      missingId = "llContentPanel";
      LinearLayout llContentPanel = rootView.findViewById(id);
      if (llContentPanel == null) {
        break missingId;
      }

      id = R.id.ll_contianer_options;
      missingId = "llContianerOptions";
      LinearLayout llContianerOptions = rootView.findViewById(id);
      if (llContianerOptions == null) {
        break missingId;
      }

      id = R.id.tv_cb_text;
      missingId = "tvCbText";
      TextView tvCbText = rootView.findViewById(id);
      if (tvCbText == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_message;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_message;
      missingId = "tvSubMessage";
      TextView tvSubMessage = rootView.findViewById(id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_dialog_divider;
      missingId = "verticalDialogDivider";
      View verticalDialogDivider = rootView.findViewById(id);
      if (verticalDialogDivider == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout, even though every child was found.
      return new PlatformDialogCommonV2Binding((ConstraintLayout) rootView, barrier, cb,
          commonDialogDivider, flCustomPanel, ivClose, ivTopImage, llCb, llContentPanel,
          llContianerOptions, tvCbText, tvLeft, tvMessage, tvRight, tvSubMessage, tvTitle,
          verticalDialogDivider);
    }
    // Raised as NullPointerException whose message ends with the field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the platform_dialog_common layout, whose root is a LinearLayout, to typed fields covering
 * its buttons, panels, dividers and text views. Callers either inflate the layout through the two
 * inflate overloads or hand an already inflated tree to bind; both paths end in bind, which
 * resolves every child by ID before the private constructor runs. An instance therefore never
 * holds a null field, and it keeps no state beyond these references, so reading or changing the
 * views goes straight through the public fields.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this ID that is not a Button is not caught by the null check in bind; the
   * assignment from findViewById throws ClassCastException instead.
   */
  @NonNull
  public final Button commentDialogLeftButton;

  @NonNull
  public final Button commentDialogRightButton;

  @NonNull
  public final LinearLayout commonDialogBottomPanel;

  @NonNull
  public final ScrollView commonDialogContentPanel;

  @NonNull
  public final FrameLayout commonDialogCustom;

  @NonNull
  public final FrameLayout commonDialogCustomPanel;

  /**
   * Declared as plain View, so whatever widget class the layout uses for this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View commonDialogDivider;

  @NonNull
  public final Button commonDialogMiddleButton;

  @NonNull
  public final TextView commonDialogTvMessage;

  @NonNull
  public final TextView commonDialogTvTips;

  @NonNull
  public final TextView commonDialogTvTitle;

  @NonNull
  public final View commonDividerLeft;

  @NonNull
  public final View commonDividerRight;

  private PlatformDialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull Button commentDialogLeftButton, @NonNull Button commentDialogRightButton,
      @NonNull LinearLayout commonDialogBottomPanel,
      @NonNull ScrollView commonDialogContentPanel, @NonNull FrameLayout commonDialogCustom,
      @NonNull FrameLayout commonDialogCustomPanel, @NonNull View commonDialogDivider,
      @NonNull Button commonDialogMiddleButton, @NonNull TextView commonDialogTvMessage,
      @NonNull TextView commonDialogTvTips, @NonNull TextView commonDialogTvTitle,
      @NonNull View commonDividerLeft, @NonNull View commonDividerRight) {
    this.rootView = rootView;
    this.commentDialogLeftButton = commentDialogLeftButton;
    this.commentDialogRightButton = commentDialogRightButton;
    this.commonDialogBottomPanel = commonDialogBottomPanel;
    this.commonDialogContentPanel = commonDialogContentPanel;
    this.commonDialogCustom = commonDialogCustom;
    this.commonDialogCustomPanel = commonDialogCustomPanel;
    this.commonDialogDivider = commonDialogDivider;
    this.commonDialogMiddleButton = commonDialogMiddleButton;
    this.commonDialogTvMessage = commonDialogTvMessage;
    this.commonDialogTvTips = commonDialogTvTips;
    this.commonDialogTvTitle = commonDialogTvTitle;
    this.commonDividerLeft = commonDividerLeft;
    this.commonDividerRight = commonDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout's root
    // rather than parent, then adds it by hand below; parent still supplies its layout params.
    View root = inflater.inflate(R.layout.platform_dialog_common, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree includes all thirteen required IDs, since findViewById searches
   * rootView and its descendants and returns null on a miss.
   */
  @NonNull
  public static PlatformDialogCommonBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Names the field whose lookup is under way, so after a break it holds the first one not
    // found.
    String missingId;
    // Lookups run in a fixed order and stop at the first miss, so with several views absent only
    // the earliest is reported: if comment_dialog_left_button and common_divider_right are both
    // missing, the message names only commentDialogLeftButton.
    missingId: {
      id = R.id.comment_dialog_left_button;
      missingId = "commentDialogLeftButton";
      Button commentDialogLeftButton = rootView.findViewById(id);
      if (commentDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.comment_dialog_right_button;
      missingId = "commentDialogRightButton";
      Button commentDialogRightButton = rootView.findViewById(id);
      if (commentDialogRightButton == null) {
        break missingId;
      }

      id = R.id.common_dialog_bottom_panel;
      missingId = "commonDialogBottomPanel";
      LinearLayout commonDialogBottomPanel = rootView.findViewById(id);
      if (commonDialogBottomPanel == null) {
        break missingId;
      }

      id = R.id.common_dialog_content_panel;
      missingId = "commonDialogContentPanel";
      ScrollView commonDialogContentPanel = rootView.findViewById(id);
      if (commonDialogContentPanel == null) {
        break missingId;
      }

      id = R.id.common_dialog_custom;
      missingId = "commonDialogCustom";
      FrameLayout commonDialogCustom = rootView.findViewById(id);
      if (commonDialogCustom == null) {
        break missingId;
      }

      id = R.id.common_dialog_custom_panel;
      missingId = "commonDialogCustomPanel";
      FrameLayout commonDialogCustomPanel = rootView.findViewById(id);
      if (commonDialogCustomPanel == null) {
        break missingId;
      }

      id = R.id.common_dialog_divider;
      missingId = "commonDialogDivider";
      View commonDialogDivider = rootView.findViewById(id);
      if (commonDialogDivider == null) {
        break missingId;
      }

      id = R.id.common_dialog_middle_button;
      missingId = "commonDialogMiddleButton";
      Button commonDialogMiddleButton = rootView.findViewById(id);
      if (commonDialogMiddleButton == null) {
        break missingId;
      }

      id = R.id.common_dialog_tv_message;
      missingId = "commonDialogTvMessage";
      TextView commonDialogTvMessage = rootView.findViewById(id);
      if (commonDialogTvMessage == null) {
        break missingId;
      }

      id = R.id.common_dialog_tv_tips;
      missingId = "commonDialogTvTips";
      TextView commonDialogTvTips = rootView.findViewById(id);
      if (commonDialogTvTips == null) {
        break missingId;
      }

      id = R.id.common_dialog_tv_title;
      missingId = "commonDialogTvTitle";
      TextView commonDialogTvTitle = rootView.findViewById(id);
      if (commonDialogTvTitle == null) {
        break missingId;
      }

      id = R.id.common_divider_left;
      missingId = "commonDividerLeft";
      View commonDividerLeft = rootView.findViewById(id);
      if (commonDividerLeft == null) {
        break missingId;
      }

      id = R.id.common_divider_right;
      missingId = "commonDividerRight";
      View commonDividerRight = rootView.findViewById(id);
      if (commonDividerRight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
      // unless rootView is a LinearLayout.
      return new PlatformDialogCommonBinding((LinearLayout) rootView, commentDialogLeftButton,
          commentDialogRightButton, commonDialogBottomPanel, commonDialogContentPanel,
          commonDialogCustom, commonDialogCustomPanel, commonDialogDivider, commonDialogMiddleButton,
          commonDialogTvMessage, commonDialogTvTips, commonDialogTvTitle, commonDividerLeft,
          commonDividerRight);
    }
    // The message carries the Java field name, for example "Missing required view with ID:
    // commonDialogTvTips", not the resource name common_dialog_tv_tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

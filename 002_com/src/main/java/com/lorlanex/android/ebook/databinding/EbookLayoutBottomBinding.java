/*
 * Holds typed references to the views of the reader's bottom panel layout, so callers can reach
 * its settings sections, item rows, close icon and page labels without repeated lookups. A caller
 * either calls inflate, which inflates the layout and hands the new root to bind, or calls bind
 * directly on a tree inflated elsewhere. bind looks up the nineteen children by id in a fixed
 * order and builds an instance only when all are found; otherwise it throws, naming the first
 * absent one. Every field is final and set once in the private constructor, so an instance never
 * changes which views it points to.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomItemLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookCatalogueLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookNoteLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingBrightnessLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingFontLayout;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookSettingProgressLayout;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;

public final class EbookLayoutBottomBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot. It is typed as ConstraintLayout because
   * bind casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivClose;

  /**
   * Each settings section is looked up with its own widget class. A view with the right id but
   * another class makes bind fail with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final EBookSettingBrightnessLayout layoutBrightness;

  @NonNull
  public final EBookCatalogueLayout layoutCatalogue;

  @NonNull
  public final EBookSettingFontLayout layoutFont;

  /**
   * This is one of five item rows of the same EBookBottomItemLayout type. They are told apart only
   * by the id each was found under, so each must be reached through its own field.
   */
  @NonNull
  public final EBookBottomItemLayout layoutItemBrightness;

  @NonNull
  public final EBookBottomItemLayout layoutItemCatalogue;

  @NonNull
  public final EBookBottomItemLayout layoutItemFont;

  @NonNull
  public final EBookBottomItemLayout layoutItemNote;

  @NonNull
  public final EBookBottomItemLayout layoutItemProgress;

  @NonNull
  public final EBookNoteLayout layoutNote;

  @NonNull
  public final CanvasClipLine layoutPageChangeLayout;

  @NonNull
  public final EBookSettingProgressLayout layoutProgress;

  /**
   * Typed as plain View, so bind applies no cast and accepts any widget class under line_divider.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvCurrentPageTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the arguments without further checks.
   */
  private EbookLayoutBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout flTop, @NonNull Guideline guideLine, @NonNull ImageView ivClose,
      @NonNull EBookSettingBrightnessLayout layoutBrightness, @NonNull EBookCatalogueLayout layoutCatalogue,
      @NonNull EBookSettingFontLayout layoutFont, @NonNull EBookBottomItemLayout layoutItemBrightness,
      @NonNull EBookBottomItemLayout layoutItemCatalogue, @NonNull EBookBottomItemLayout layoutItemFont,
      @NonNull EBookBottomItemLayout layoutItemNote, @NonNull EBookBottomItemLayout layoutItemProgress,
      @NonNull EBookNoteLayout layoutNote, @NonNull CanvasClipLine layoutPageChangeLayout,
      @NonNull EBookSettingProgressLayout layoutProgress, @NonNull View lineDivider,
      @NonNull LinearLayout llBottomLayout, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvCurrentPageTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flTop = flTop;
    this.guideLine = guideLine;
    this.ivClose = ivClose;
    this.layoutBrightness = layoutBrightness;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutFont = layoutFont;
    this.layoutItemBrightness = layoutItemBrightness;
    this.layoutItemCatalogue = layoutItemCatalogue;
    this.layoutItemFont = layoutItemFont;
    this.layoutItemNote = layoutItemNote;
    this.layoutItemProgress = layoutItemProgress;
    this.layoutNote = layoutNote;
    this.layoutPageChangeLayout = layoutPageChangeLayout;
    this.layoutProgress = layoutProgress;
    this.lineDivider = lineDivider;
    this.llBottomLayout = llBottomLayout;
    this.tvCurrentPage = tvCurrentPage;
    this.tvCurrentPageTitle = tvCurrentPageTitle;
  }

  /**
   * Returns the root that bind was given. This is what a caller adds to a container when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static EbookLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that parent, but
   * always with attach set to false. It then adds the root itself when attachToParent is true,
   * which keeps the value handed to bind the layout's own root rather than the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static EbookLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout holding all nineteen ids.
   * missingId records the name of the view being checked, so a failed lookup can leave the labeled
   * block with break and reach the single throw. Example: if fl_top is absent, the barrier check
   * passes, missingId becomes "flTop", the lookup returns null, and the exception message ends
   * with flTop.
   */
  @NonNull
  public static EbookLayoutBottomBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block ends either in the return, once every lookup has succeeded, or through a
    // break that falls through to the throw below.
    missingId: {
      missingId = "barrier";
      Barrier barrier = (Barrier) rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = (FrameLayout) rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = (Guideline) rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "layoutBrightness";
      EBookSettingBrightnessLayout layoutBrightness = (EBookSettingBrightnessLayout) rootView.findViewById(R.id.layout_brightness);
      if (layoutBrightness == null) {
        break missingId;
      }

      missingId = "layoutCatalogue";
      EBookCatalogueLayout layoutCatalogue = (EBookCatalogueLayout) rootView.findViewById(R.id.layout_catalogue);
      if (layoutCatalogue == null) {
        break missingId;
      }

      missingId = "layoutFont";
      EBookSettingFontLayout layoutFont = (EBookSettingFontLayout) rootView.findViewById(R.id.layout_font);
      if (layoutFont == null) {
        break missingId;
      }

      missingId = "layoutItemBrightness";
      EBookBottomItemLayout layoutItemBrightness = (EBookBottomItemLayout) rootView.findViewById(R.id.layout_item_brightness);
      if (layoutItemBrightness == null) {
        break missingId;
      }

      missingId = "layoutItemCatalogue";
      EBookBottomItemLayout layoutItemCatalogue = (EBookBottomItemLayout) rootView.findViewById(R.id.layout_item_catalogue);
      if (layoutItemCatalogue == null) {
        break missingId;
      }

      missingId = "layoutItemFont";
      EBookBottomItemLayout layoutItemFont = (EBookBottomItemLayout) rootView.findViewById(R.id.layout_item_font);
      if (layoutItemFont == null) {
        break missingId;
      }

      missingId = "layoutItemNote";
      EBookBottomItemLayout layoutItemNote = (EBookBottomItemLayout) rootView.findViewById(R.id.layout_item_note);
      if (layoutItemNote == null) {
        break missingId;
      }

      missingId = "layoutItemProgress";
      EBookBottomItemLayout layoutItemProgress = (EBookBottomItemLayout) rootView.findViewById(R.id.layout_item_progress);
      if (layoutItemProgress == null) {
        break missingId;
      }

      missingId = "layoutNote";
      EBookNoteLayout layoutNote = (EBookNoteLayout) rootView.findViewById(R.id.layout_note);
      if (layoutNote == null) {
        break missingId;
      }

      missingId = "layoutPageChangeLayout";
      CanvasClipLine layoutPageChangeLayout = (CanvasClipLine) rootView.findViewById(R.id.layout_page_change_Layout);
      if (layoutPageChangeLayout == null) {
        break missingId;
      }

      missingId = "layoutProgress";
      EBookSettingProgressLayout layoutProgress = (EBookSettingProgressLayout) rootView.findViewById(R.id.layout_progress);
      if (layoutProgress == null) {
        break missingId;
      }

      missingId = "lineDivider";
      // No cast here, matching the plain View type of the field.
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      missingId = "llBottomLayout";
      LinearLayout llBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout);
      if (llBottomLayout == null) {
        break missingId;
      }

      missingId = "tvCurrentPage";
      TextView tvCurrentPage = (TextView) rootView.findViewById(R.id.tv_current_page);
      if (tvCurrentPage == null) {
        break missingId;
      }

      missingId = "tvCurrentPageTitle";
      TextView tvCurrentPageTitle = (TextView) rootView.findViewById(R.id.tv_current_page_title);
      if (tvCurrentPageTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast still throws
      // ClassCastException if bind was given a root of another type, even when all children were
      // found.
      return new EbookLayoutBottomBinding((ConstraintLayout) rootView, barrier, flTop, guideLine,
          ivClose, layoutBrightness, layoutCatalogue, layoutFont, layoutItemBrightness,
          layoutItemCatalogue, layoutItemFont, layoutItemNote, layoutItemProgress, layoutNote,
          layoutPageChangeLayout, layoutProgress, lineDivider, llBottomLayout, tvCurrentPage,
          tvCurrentPageTitle);
    }
    // Reports only the first absent view in lookup order. Later ids are never checked, so several
    // missing views surface one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ebook_layout_setting_font layout: a top
 * CanvasClipConst container, three EBookSeekBar controls and three TextViews. Callers get an
 * instance either from inflate, which builds the view tree from the layout resource, or from bind,
 * which works on a tree that already exists. Both paths end in bind. bind looks up each child by
 * ID and calls the constructor only after all seven are found, so no public field of a returned
 * binding is null. The root view must itself be a CanvasClipConst, because bind casts it to that
 * type.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class EbookLayoutSettingFontBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final EBookSeekBar seekbarFontLineHeight;

  @NonNull
  public final EBookSeekBar seekbarFontPadding;

  @NonNull
  public final EBookSeekBar seekbarFontSize;

  @NonNull
  public final TextView tvFontLineHeight;

  @NonNull
  public final TextView tvFontPadding;

  @NonNull
  public final TextView tvFontSize;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private EbookLayoutSettingFontBinding(@NonNull CanvasClipConst rootView,
      @NonNull CanvasClipConst layoutTop, @NonNull EBookSeekBar seekbarFontLineHeight,
      @NonNull EBookSeekBar seekbarFontPadding, @NonNull EBookSeekBar seekbarFontSize,
      @NonNull TextView tvFontLineHeight, @NonNull TextView tvFontPadding,
      @NonNull TextView tvFontSize) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.seekbarFontLineHeight = seekbarFontLineHeight;
    this.seekbarFontPadding = seekbarFontPadding;
    this.seekbarFontSize = seekbarFontSize;
    this.tvFontLineHeight = tvFontLineHeight;
    this.tvFontPadding = tvFontPadding;
    this.tvFontSize = tvFontSize;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CanvasClipConst return type, so callers need
   * no cast to use the root's own methods.
   */
  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookLayoutSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params suited to that
    // parent; attaching is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ebook_layout_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookLayoutSettingFontBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so breaking out of this labeled block leaves it naming
    // the view that was not found. Lookups run in order and the first absent one ends the search.
    // For example, if tv_font_padding is absent, the five earlier lookups succeed and the message
    // reads "Missing required view with ID: tvFontPadding"; tv_font_size is then never looked up.
    missingId: {
      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "seekbarFontLineHeight";
      EBookSeekBar seekbarFontLineHeight = rootView.findViewById(R.id.seekbar_font_line_height);
      if (seekbarFontLineHeight == null) {
        break missingId;
      }

      missingId = "seekbarFontPadding";
      EBookSeekBar seekbarFontPadding = rootView.findViewById(R.id.seekbar_font_padding);
      if (seekbarFontPadding == null) {
        break missingId;
      }

      missingId = "seekbarFontSize";
      EBookSeekBar seekbarFontSize = rootView.findViewById(R.id.seekbar_font_size);
      if (seekbarFontSize == null) {
        break missingId;
      }

      missingId = "tvFontLineHeight";
      TextView tvFontLineHeight = rootView.findViewById(R.id.tv_font_line_height);
      if (tvFontLineHeight == null) {
        break missingId;
      }

      missingId = "tvFontPadding";
      TextView tvFontPadding = rootView.findViewById(R.id.tv_font_padding);
      if (tvFontPadding == null) {
        break missingId;
      }

      missingId = "tvFontSize";
      TextView tvFontSize = rootView.findViewById(R.id.tv_font_size);
      if (tvFontSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CanvasClipConst.
      return new EbookLayoutSettingFontBinding((CanvasClipConst) rootView, layoutTop,
          seekbarFontLineHeight, seekbarFontPadding, seekbarFontSize, tvFontLineHeight,
          tvFontPadding, tvFontSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

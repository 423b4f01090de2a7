/*
 * Holds typed references to the views of the ebook_layout_setting_progress layout: two ImageViews,
 * a top CanvasClipConst container and an EBookSeekBar whose field is named seekbarBrightness.
 * inflate creates the tree from the layout and hands it to bind, and bind can also be called
 * directly on an existing tree. bind resolves all four children by ID and constructs the binding
 * only when each one is present, so its public fields are never null.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class EbookLayoutSettingProgressBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final EBookSeekBar seekbarBrightness;

  private EbookLayoutSettingProgressBinding(@NonNull CanvasClipConst rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull CanvasClipConst layoutTop,
      @NonNull EBookSeekBar seekbarBrightness) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.layoutTop = layoutTop;
    this.seekbarBrightness = seekbarBrightness;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutSettingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookLayoutSettingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // when attachToParent is true, the root is then added explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ebook_layout_setting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookLayoutSettingProgressBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId, and the first null result breaks out
    // to the throw. For example, a missing iv_pre yields "Missing required view with ID: ivPre"
    // after ivNext was found.
    missingId: {
      missingId = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      missingId = "ivPre";
      ImageView ivPre = rootView.findViewById(R.id.iv_pre);
      if (ivPre == null) {
        break missingId;
      }

      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "seekbarBrightness";
      EBookSeekBar seekbarBrightness = rootView.findViewById(R.id.seekbar_brightness);
      if (seekbarBrightness == null) {
        break missingId;
      }

      // Requires the layout root to be a CanvasClipConst; any other type throws
      // ClassCastException.
      return new EbookLayoutSettingProgressBinding((CanvasClipConst) rootView, ivNext, ivPre,
          layoutTop, seekbarBrightness);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

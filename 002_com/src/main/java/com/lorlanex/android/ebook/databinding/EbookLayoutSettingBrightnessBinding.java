/*
 * Binds the brightness and background settings panel to typed fields: a top bar, a seek bar for
 * brightness, two labels, and a RadioGroup with three RadioButtons for the background choice.
 * inflate creates the tree and hands its root to bind. bind looks up the eight children by id in
 * field order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.seekbar.EBookSeekBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class EbookLayoutSettingBrightnessBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final CanvasClipConst layoutTop;

  /**
   * The three buttons are held both one by one and through rgBackground. bind does not check that
   * they are children of that group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbWhite;

  @NonNull
  public final RadioButton rbYellow;

  /**
   * As a RadioGroup, it keeps at most one of its RadioButton children checked. Callers can read
   * the choice from the group or from the individual buttons.
   */
  @NonNull
  public final RadioGroup rgBackground;

  @NonNull
  public final EBookSeekBar seekbarBrightness;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBrightness;

  /**
   * Private, so the only way in is bind, which has already ruled out null for each argument.
   */
  private EbookLayoutSettingBrightnessBinding(@NonNull CanvasClipConst rootView,
      @NonNull CanvasClipConst layoutTop, @NonNull RadioButton rbBlack,
      @NonNull RadioButton rbWhite, @NonNull RadioButton rbYellow,
      @NonNull RadioGroup rgBackground, @NonNull EBookSeekBar seekbarBrightness,
      @NonNull TextView tvBackground, @NonNull TextView tvBrightness) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.rbBlack = rbBlack;
    this.rbWhite = rbWhite;
    this.rbYellow = rbYellow;
    this.rgBackground = rgBackground;
    this.seekbarBrightness = seekbarBrightness;
    this.tvBackground = tvBackground;
    this.tvBrightness = tvBrightness;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutSettingBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and attaches manually afterwards, so bind's root
   * cast sees the panel root. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static EbookLayoutSettingBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_layout_setting_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A wrong widget class under any of these ids raises ClassCastException at its cast, before
   * later ids are checked.
   */
  @NonNull
  public static EbookLayoutSettingBrightnessBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "layoutTop";
      CanvasClipConst layoutTop = (CanvasClipConst) rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "rbBlack";
      RadioButton rbBlack = (RadioButton) rootView.findViewById(R.id.rb_black);
      if (rbBlack == null) {
        break missingId;
      }

      missingId = "rbWhite";
      RadioButton rbWhite = (RadioButton) rootView.findViewById(R.id.rb_white);
      if (rbWhite == null) {
        break missingId;
      }

      missingId = "rbYellow";
      RadioButton rbYellow = (RadioButton) rootView.findViewById(R.id.rb_yellow);
      if (rbYellow == null) {
        break missingId;
      }

      missingId = "rgBackground";
      RadioGroup rgBackground = (RadioGroup) rootView.findViewById(R.id.rg_background);
      if (rgBackground == null) {
        break missingId;
      }

      missingId = "seekbarBrightness";
      EBookSeekBar seekbarBrightness = (EBookSeekBar) rootView.findViewById(R.id.seekbar_brightness);
      if (seekbarBrightness == null) {
        break missingId;
      }

      missingId = "tvBackground";
      TextView tvBackground = (TextView) rootView.findViewById(R.id.tv_background);
      if (tvBackground == null) {
        break missingId;
      }

      missingId = "tvBrightness";
      TextView tvBrightness = (TextView) rootView.findViewById(R.id.tv_brightness);
      if (tvBrightness == null) {
        break missingId;
      }

      // The root cast requires the passed view itself to be a CanvasClipConst, not merely to
      // contain one.
      return new EbookLayoutSettingBrightnessBinding((CanvasClipConst) rootView, layoutTop, rbBlack,
          rbWhite, rbYellow, rgBackground, seekbarBrightness, tvBackground, tvBrightness);
    }
    // Only the first missing name is reported, so fixing one id can reveal the next missing one on
    // the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the views of the wechatsale_dialog_teacher_consult layout so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds seven child views by ID and passes them, with the
 * root, to the private constructor. If any child is absent, bind stops at the first missing one
 * and throws a NullPointerException naming it, so a constructed binding holds every view. The root
 * must be a FrameLayout because bind casts it.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.wechatsale.R;

public final class WechatsaleDialogTeacherConsultBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; its FrameLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final CircleImageView lcTeacherAvatar;

  @NonNull
  public final TextView textConsult;

  @NonNull
  public final TextView textTeacherName;

  @NonNull
  public final TextView textTips;

  private WechatsaleDialogTeacherConsultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bg, @NonNull ImageView iconClose, @NonNull ImageView imageQrCode,
      @NonNull CircleImageView lcTeacherAvatar, @NonNull TextView textConsult,
      @NonNull TextView textTeacherName, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.bg = bg;
    this.iconClose = iconClose;
    this.imageQrCode = imageQrCode;
    this.lcTeacherAvatar = lcTeacherAvatar;
    this.textConsult = textConsult;
    this.textTeacherName = textTeacherName;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleDialogTeacherConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout parameters from, so the
    // root comes back detached and without parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleDialogTeacherConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // and the add is done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wechatsale_dialog_teacher_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleDialogTeacherConsultBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Each step records its name in missingId before searching, so a break reports the first view
    // in this order that was not found; if both icon_close and text_tips are absent, the message
    // names iconClose.
    missingId: {
      missingId = "bg";
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      missingId = "iconClose";
      ImageView iconClose = rootView.findViewById(R.id.icon_close);
      if (iconClose == null) {
        break missingId;
      }

      missingId = "imageQrCode";
      ImageView imageQrCode = rootView.findViewById(R.id.image_qr_code);
      if (imageQrCode == null) {
        break missingId;
      }

      missingId = "lcTeacherAvatar";
      CircleImageView lcTeacherAvatar = rootView.findViewById(R.id.lc_teacher_avatar);
      if (lcTeacherAvatar == null) {
        break missingId;
      }

      missingId = "textConsult";
      TextView textConsult = rootView.findViewById(R.id.text_consult);
      if (textConsult == null) {
        break missingId;
      }

      missingId = "textTeacherName";
      TextView textTeacherName = rootView.findViewById(R.id.text_teacher_name);
      if (textTeacherName == null) {
        break missingId;
      }

      missingId = "textTips";
      TextView textTips = rootView.findViewById(R.id.text_tips);
      if (textTips == null) {
        break missingId;
      }

      return new WechatsaleDialogTeacherConsultBinding((FrameLayout) rootView, bg, iconClose,
          imageQrCode, lcTeacherAvatar, textConsult, textTeacherName, textTips);
    }
    // Reached only through a break, giving for example Missing required view with ID: textConsult.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

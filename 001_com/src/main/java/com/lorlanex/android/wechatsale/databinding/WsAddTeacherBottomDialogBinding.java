/*
 * Holds the three child views of the ws_add_teacher_bottom_dialog layout, whose root is a
 * LinearLayout. The inflate overloads build the layout and give its root to bind. bind looks up
 * btn_add, iv_qr_code and tv_title in turn and constructs the binding only when all three are
 * found; a missing one ends the search and raises a NullPointerException naming it.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.wechatsale.R;

public final class WsAddTeacherBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvTitle;

  private WsAddTeacherBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull ImageView ivQrCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivQrCode = ivQrCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsAddTeacherBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsAddTeacherBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, so the parent only lends layout parameters;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ws_add_teacher_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsAddTeacherBottomDialogBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Each name is stored before its lookup, so the first absent view in this order is the one
    // reported; a tree lacking all three reports btnAdd.
    missingId: {
      missingId = "btnAdd";
      TextView btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      missingId = "ivQrCode";
      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WsAddTeacherBottomDialogBinding((LinearLayout) rootView, btnAdd, ivQrCode,
          tvTitle);
    }
    // Reached only through a break, for example Missing required view with ID: ivQrCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

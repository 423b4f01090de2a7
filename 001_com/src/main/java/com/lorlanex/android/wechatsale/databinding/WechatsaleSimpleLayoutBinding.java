/*
 * Holds the three child views of the wechatsale_simple_layout layout under a ConstraintLayout
 * root. The inflate overloads build the layout and pass the root to bind. bind checks the IDs
 * iv_icon, tv_add_wechat and tv_middle in that order, creating the binding only when all three
 * exist and otherwise throwing a NullPointerException naming the first missing view.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.wechatsale.R;

public final class WechatsaleSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddWechat;

  @NonNull
  public final TextView tvMiddle;

  private WechatsaleSimpleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvAddWechat, @NonNull TextView tvMiddle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAddWechat = tvAddWechat;
    this.tvMiddle = tvMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only shapes layout parameters, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wechatsale_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleSimpleLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // missingId is set before each lookup so a break carries the name of the view just looked for;
    // if tv_add_wechat and tv_middle are both absent, tvAddWechat is reported.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvAddWechat";
      TextView tvAddWechat = rootView.findViewById(R.id.tv_add_wechat);
      if (tvAddWechat == null) {
        break missingId;
      }

      missingId = "tvMiddle";
      TextView tvMiddle = rootView.findViewById(R.id.tv_middle);
      if (tvMiddle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new WechatsaleSimpleLayoutBinding((ConstraintLayout) rootView, ivIcon, tvAddWechat,
          tvMiddle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

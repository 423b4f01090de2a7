/*
 * Binds the wechatsale_activity_appoint_success layout to typed fields. The inflate overloads
 * build the tree and delegate to bind. bind resolves eight child views by ID in a fixed order and
 * passes them to the private constructor, along with the root cast to ConstraintLayout. A missing
 * view stops binding with a NullPointerException that names the first absent field, and each field
 * is set once and is final.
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

public final class WechatsaleActivityAppointSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView, which is the layout's outermost
   * view.
   */
  @NonNull
  public final ConstraintLayout clHasWechatsale;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvAddWechat;

  @NonNull
  public final TextView tvCountDownTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatTips;

  private WechatsaleActivityAppointSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHasWechatsale, @NonNull ImageView ivClose,
      @NonNull ImageView ivQrCode, @NonNull TextView tvAddWechat,
      @NonNull TextView tvCountDownTips, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatTips) {
    this.rootView = rootView;
    this.clHasWechatsale = clHasWechatsale;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.tvAddWechat = tvAddWechat;
    this.tvCountDownTips = tvCountDownTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWechatTips = tvWechatTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleActivityAppointSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root carries no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleActivityAppointSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the inflated root; attaching to parent,
    // when requested, is done by hand below.
    View root = inflater.inflate(R.layout.wechatsale_activity_appoint_success, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleActivityAppointSuccessBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup records its field name and breaks to the throw after the block; the return
    // inside is reached only when all eight views are found.
    missingId: {
      ConstraintLayout clHasWechatsale = rootView.findViewById(R.id.cl_has_wechatsale);
      if (clHasWechatsale == null) {
        missingId = "clHasWechatsale";
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      // Views are matched only by ID, so a tree from another layout that has every one of these
      // IDs and a ConstraintLayout root would bind too.
      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        missingId = "ivQrCode";
        break missingId;
      }

      TextView tvAddWechat = rootView.findViewById(R.id.tv_add_wechat);
      if (tvAddWechat == null) {
        missingId = "tvAddWechat";
        break missingId;
      }

      TextView tvCountDownTips = rootView.findViewById(R.id.tv_count_down_tips);
      if (tvCountDownTips == null) {
        missingId = "tvCountDownTips";
        break missingId;
      }

      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      TextView tvWechatTips = rootView.findViewById(R.id.tv_wechat_tips);
      if (tvWechatTips == null) {
        missingId = "tvWechatTips";
        break missingId;
      }

      // The cast succeeds only if the root view is a ConstraintLayout; any other root type causes
      // a ClassCastException.
      return new WechatsaleActivityAppointSuccessBinding((ConstraintLayout) rootView,
          clHasWechatsale, ivClose, ivQrCode, tvAddWechat, tvCountDownTips, tvTips, tvTitle,
          tvWechatTips);
    }
    // Only the first missing field in lookup order is named: if tv_tips and tv_title were both
    // absent, the message mentions tvTips alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the wechatsale_activity_wechat_sale layout onto typed, final view fields. The path runs
 * from inflate, which builds the tree, to bind. bind resolves eight child views by ID one after
 * another and passes them, together with the root cast to ConstraintLayout, to the private
 * constructor. The first absent ID ends binding with a NullPointerException. getRoot returns the
 * outermost view, which the caller places in the UI.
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

public final class WechatsaleActivityWechatSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivTopContainer;

  @NonNull
  public final TextView tvAddWechat;

  @NonNull
  public final TextView tvExamIntention;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatNumber;

  private WechatsaleActivityWechatSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull ImageView ivTopContainer,
      @NonNull TextView tvAddWechat, @NonNull TextView tvExamIntention, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.ivTopContainer = ivTopContainer;
    this.tvAddWechat = tvAddWechat;
    this.tvExamIntention = tvExamIntention;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleActivityWechatSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleActivityWechatSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root; a non-null parent still shapes
    // its layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.wechatsale_activity_wechat_sale, parent, false);
    if (attachToParent) {
      // Attaching only on request; with attachToParent true and a null parent this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleActivityWechatSaleBinding bind(@NonNull View rootView) {
    String missingId;
    // Every null lookup assigns missingId and breaks out of this block to the throw; the return
    // inside is reached only when all eight lookups succeed.
    missingId: {
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        missingId = "ivQrCode";
        break missingId;
      }

      ImageView ivTopContainer = rootView.findViewById(R.id.iv_top_container);
      if (ivTopContainer == null) {
        missingId = "ivTopContainer";
        break missingId;
      }

      TextView tvAddWechat = rootView.findViewById(R.id.tv_add_wechat);
      if (tvAddWechat == null) {
        missingId = "tvAddWechat";
        break missingId;
      }

      // If tv_exam_intention were missing, the four lookups above succeed, this one sets missingId
      // to "tvExamIntention", and the last three lookups never run.
      TextView tvExamIntention = rootView.findViewById(R.id.tv_exam_intention);
      if (tvExamIntention == null) {
        missingId = "tvExamIntention";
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

      TextView tvWechatNumber = rootView.findViewById(R.id.tv_wechat_number);
      if (tvWechatNumber == null) {
        missingId = "tvWechatNumber";
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException at this point.
      return new WechatsaleActivityWechatSaleBinding((ConstraintLayout) rootView, ivClose, ivQrCode,
          ivTopContainer, tvAddWechat, tvExamIntention, tvTips, tvTitle, tvWechatNumber);
    }
    // Names just the first missing field, not every one, for example "Missing required view with
    // ID: tvExamIntention".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

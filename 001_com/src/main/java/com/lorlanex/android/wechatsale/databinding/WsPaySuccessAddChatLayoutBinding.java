/*
 * Holds twelve child views of the ws_pay_success_add_chat_layout layout, whose root is a
 * ConstraintLayout. The inflate overloads build the layout and pass its root to bind, which looks
 * each child up by ID in a fixed order. The binding is created only when all twelve are found; the
 * first missing view stops the search and its name goes into a NullPointerException. One child,
 * constraintLayoutData, is itself a ConstraintLayout inside the root, so callers reach the outer
 * and inner containers separately.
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

public final class WsPaySuccessAddChatLayoutBinding implements ViewBinding {
  /**
   * Outer container returned by getRoot; distinct from the nested constraintLayoutData field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutData;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final TextView tvAddTeacher;

  @NonNull
  public final TextView tvEnrollMsg;

  @NonNull
  public final TextView tvEnrollTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatNumber;

  private WsPaySuccessAddChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutData, @NonNull ImageView ivBack,
      @NonNull ImageView ivQrCode, @NonNull TextView startTextView, @NonNull TextView tvAddTeacher,
      @NonNull TextView tvEnrollMsg, @NonNull TextView tvEnrollTitle, @NonNull TextView tvIntro,
      @NonNull TextView tvSubMessage, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.constraintLayoutData = constraintLayoutData;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.startTextView = startTextView;
    this.tvAddTeacher = tvAddTeacher;
    this.tvEnrollMsg = tvEnrollMsg;
    this.tvEnrollTitle = tvEnrollTitle;
    this.tvIntro = tvIntro;
    this.tvSubMessage = tvSubMessage;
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
  public static WsPaySuccessAddChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is detached and its parent-specific layout
    // parameters are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsPaySuccessAddChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only supplies layout parameters, and addView runs
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ws_pay_success_add_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsPaySuccessAddChatLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Lookups run in field order and each first records its name, so a break names the earliest
    // missing view; with both iv_back and tv_tips absent, ivBack is reported.
    missingId: {
      missingId = "constraintLayoutData";
      ConstraintLayout constraintLayoutData = rootView.findViewById(R.id.constraint_layout_data);
      if (constraintLayoutData == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // iv_qr_code and tv_title are also looked up by WsAddTeacherBottomDialogBinding, but each
      // bind searches only the tree under its own root, so the shared IDs resolve to this layout's
      // views.
      missingId = "ivQrCode";
      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        break missingId;
      }

      missingId = "startTextView";
      TextView startTextView = rootView.findViewById(R.id.start_text_view);
      if (startTextView == null) {
        break missingId;
      }

      missingId = "tvAddTeacher";
      TextView tvAddTeacher = rootView.findViewById(R.id.tv_add_teacher);
      if (tvAddTeacher == null) {
        break missingId;
      }

      missingId = "tvEnrollMsg";
      TextView tvEnrollMsg = rootView.findViewById(R.id.tv_enroll_msg);
      if (tvEnrollMsg == null) {
        break missingId;
      }

      missingId = "tvEnrollTitle";
      TextView tvEnrollTitle = rootView.findViewById(R.id.tv_enroll_title);
      if (tvEnrollTitle == null) {
        break missingId;
      }

      missingId = "tvIntro";
      TextView tvIntro = rootView.findViewById(R.id.tv_intro);
      if (tvIntro == null) {
        break missingId;
      }

      missingId = "tvSubMessage";
      TextView tvSubMessage = rootView.findViewById(R.id.tv_sub_message);
      if (tvSubMessage == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvWechatNumber";
      TextView tvWechatNumber = rootView.findViewById(R.id.tv_wechat_number);
      if (tvWechatNumber == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new WsPaySuccessAddChatLayoutBinding((ConstraintLayout) rootView,
          constraintLayoutData, ivBack, ivQrCode, startTextView, tvAddTeacher, tvEnrollMsg,
          tvEnrollTitle, tvIntro, tvSubMessage, tvTips, tvTitle, tvWechatNumber);
    }
    // Reached only by a break, for example Missing required view with ID: tvWechatNumber when
    // tv_wechat_number is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

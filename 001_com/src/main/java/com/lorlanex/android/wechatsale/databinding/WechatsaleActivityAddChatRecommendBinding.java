/*
 * Holds typed references to the views of the wechatsale_activity_add_chat_recommend layout, so
 * callers don't have to repeat ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind can also be called directly on a tree that was inflated elsewhere. It finds
 * eleven child views by ID and hands them, with the root, to the private constructor. Every
 * reference is final, so a binding keeps pointing at the views found when it was created, and
 * callers reach the outermost view through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.MissAngleConstraintLayout;
import com.lorlanex.android.wechatsale.R;

public final class WechatsaleActivityAddChatRecommendBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissAngleConstraintLayout constraintLayoutData;

  @NonNull
  public final NestedScrollView containerData;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LoadingDataStatusView loadingStatusLayout;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatNumber;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every argument.
   */
  private WechatsaleActivityAddChatRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissAngleConstraintLayout constraintLayoutData,
      @NonNull NestedScrollView containerData, @NonNull ImageView ivGoBack,
      @NonNull ImageView ivLine, @NonNull ImageView ivQrCode,
      @NonNull LoadingDataStatusView loadingStatusLayout, @NonNull TextView tvConsult,
      @NonNull TextView tvIntro, @NonNull TextView tvTeacherName, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.constraintLayoutData = constraintLayoutData;
    this.containerData = containerData;
    this.ivGoBack = ivGoBack;
    this.ivLine = ivLine;
    this.ivQrCode = ivQrCode;
    this.loadingStatusLayout = loadingStatusLayout;
    this.tvConsult = tvConsult;
    this.tvIntro = tvIntro;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatsaleActivityAddChatRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatsaleActivityAddChatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent; a non-null parent still supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.wechatsale_activity_add_chat_recommend, parent, false);
    if (attachToParent) {
      // Attaching happens only when asked for; passing true with a null parent throws a
      // NullPointerException here, before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatsaleActivityAddChatRecommendBinding bind(@NonNull View rootView) {
    // Each failed lookup sets missingId and breaks out of the labeled block straight to the throw;
    // the return inside the block is reached only when every view was found.
    String missingId;
    missingId: {
      // findViewById searches rootView and its descendants, so a null result means the tree has no
      // view with this ID.
      MissAngleConstraintLayout constraintLayoutData = rootView.findViewById(R.id.constraint_layout_data);
      if (constraintLayoutData == null) {
        missingId = "constraintLayoutData";
        break missingId;
      }

      NestedScrollView containerData = rootView.findViewById(R.id.container_data);
      if (containerData == null) {
        missingId = "containerData";
        break missingId;
      }

      ImageView ivGoBack = rootView.findViewById(R.id.iv_go_back);
      if (ivGoBack == null) {
        missingId = "ivGoBack";
        break missingId;
      }

      // Lookups run in field order, so only the first absent ID is reported: if iv_line were
      // missing, the three lookups above succeed, this one sets missingId to "ivLine", and the
      // remaining seven are never tried.
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        missingId = "ivLine";
        break missingId;
      }

      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        missingId = "ivQrCode";
        break missingId;
      }

      LoadingDataStatusView loadingStatusLayout = rootView.findViewById(R.id.loading_status_layout);
      if (loadingStatusLayout == null) {
        missingId = "loadingStatusLayout";
        break missingId;
      }

      TextView tvConsult = rootView.findViewById(R.id.tv_consult);
      if (tvConsult == null) {
        missingId = "tvConsult";
        break missingId;
      }

      TextView tvIntro = rootView.findViewById(R.id.tv_intro);
      if (tvIntro == null) {
        missingId = "tvIntro";
        break missingId;
      }

      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        missingId = "tvTeacherName";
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

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails with
      // a ClassCastException even when every ID resolves.
      return new WechatsaleActivityAddChatRecommendBinding((ConstraintLayout) rootView,
          constraintLayoutData, containerData, ivGoBack, ivLine, ivQrCode, loadingStatusLayout,
          tvConsult, tvIntro, tvTeacherName, tvTitle, tvWechatNumber);
    }
    // The message names the Java field, not the resource ID, for example "Missing required view
    // with ID: ivLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

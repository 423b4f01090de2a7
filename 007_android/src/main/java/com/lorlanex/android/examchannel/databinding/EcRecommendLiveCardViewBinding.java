/*
 * Binds the views of the recommended live card layout to typed fields, so callers can reach them
 * without doing their own lookups. Unlike the other bindings here, inflate needs a parent and
 * inflates straight into it, so the parent becomes the root that bind searches for fourteen views.
 * bind is the only place that looks views up, and the private constructor only stores what bind
 * found. Any absent id ends the lookup with an exception, so no binding is ever returned with a
 * null field.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class EcRecommendLiveCardViewBinding implements ViewBinding {
  /**
   * This is the view that bind was given. After inflate, it is the caller's parent rather than a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group, so its visibility is applied to each view it references, and
   * one call shows or hides the whole set.
   */
  @NonNull
  public final Group gLiveInfo;

  /**
   * This is also a Group, so the views it references are shown or hidden together as one set.
   */
  @NonNull
  public final Group gLiveSkeleton;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final CanvasClipTextView ivLiveTag;

  @NonNull
  public final ImageView ivLiveTeacherAvatar;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final View skeletonSubtitle;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvLiveTeacherName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final MediumBoldTextView tvLiveTitle;

  private EcRecommendLiveCardViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull Group gLiveInfo, @NonNull Group gLiveSkeleton, @NonNull ImageView ivLiveStatus,
      @NonNull CanvasClipTextView ivLiveTag, @NonNull ImageView ivLiveTeacherAvatar,
      @NonNull ImageView ivShadow, @NonNull View skeletonSubtitle, @NonNull View skeletonTitle,
      @NonNull TextView tvBook, @NonNull TextView tvBookCount, @NonNull TextView tvLiveTeacherName,
      @NonNull TextView tvLiveTime, @NonNull MediumBoldTextView tvLiveTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.gLiveInfo = gLiveInfo;
    this.gLiveSkeleton = gLiveSkeleton;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveTag = ivLiveTag;
    this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
    this.ivShadow = ivShadow;
    this.skeletonSubtitle = skeletonSubtitle;
    this.skeletonTitle = skeletonTitle;
    this.tvBook = tvBook;
    this.tvBookCount = tvBookCount;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is added to it, and the returned binding's root is
   * that parent.
   */
  @NonNull
  public static EcRecommendLiveCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind can find them below it next.
    inflater.inflate(R.layout.ec_recommend_live_card_view, parent);
    return bind(parent);
  }

  /**
   * Looks up each required id under rootView in a fixed order and fails on the first one that is
   * absent.
   */
  @NonNull
  public static EcRecommendLiveCardViewBinding bind(@NonNull View rootView) {
    String missingId;
    // In this labelled block, each failed lookup records its name and breaks out past the return,
    // so control reaches the throw only when a view is missing.
    missingId: {
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }
      Group gLiveInfo = rootView.findViewById(R.id.g_live_info);
      if (gLiveInfo == null) {
        missingId = "gLiveInfo";
        break missingId;
      }
      Group gLiveSkeleton = rootView.findViewById(R.id.g_live_skeleton);
      if (gLiveSkeleton == null) {
        missingId = "gLiveSkeleton";
        break missingId;
      }
      ImageView ivLiveStatus = rootView.findViewById(R.id.iv_live_status);
      if (ivLiveStatus == null) {
        missingId = "ivLiveStatus";
        break missingId;
      }
      CanvasClipTextView ivLiveTag = rootView.findViewById(R.id.iv_live_tag);
      if (ivLiveTag == null) {
        missingId = "ivLiveTag";
        break missingId;
      }
      ImageView ivLiveTeacherAvatar = rootView.findViewById(R.id.iv_live_teacher_avatar);
      if (ivLiveTeacherAvatar == null) {
        missingId = "ivLiveTeacherAvatar";
        break missingId;
      }
      ImageView ivShadow = rootView.findViewById(R.id.iv_shadow);
      if (ivShadow == null) {
        missingId = "ivShadow";
        break missingId;
      }
      View skeletonSubtitle = rootView.findViewById(R.id.skeleton_subtitle);
      if (skeletonSubtitle == null) {
        missingId = "skeletonSubtitle";
        break missingId;
      }
      View skeletonTitle = rootView.findViewById(R.id.skeleton_title);
      if (skeletonTitle == null) {
        missingId = "skeletonTitle";
        break missingId;
      }
      TextView tvBook = rootView.findViewById(R.id.tv_book);
      if (tvBook == null) {
        missingId = "tvBook";
        break missingId;
      }
      TextView tvBookCount = rootView.findViewById(R.id.tv_book_count);
      if (tvBookCount == null) {
        missingId = "tvBookCount";
        break missingId;
      }
      TextView tvLiveTeacherName = rootView.findViewById(R.id.tv_live_teacher_name);
      if (tvLiveTeacherName == null) {
        missingId = "tvLiveTeacherName";
        break missingId;
      }
      TextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
      if (tvLiveTime == null) {
        missingId = "tvLiveTime";
        break missingId;
      }
      MediumBoldTextView tvLiveTitle = rootView.findViewById(R.id.tv_live_title);
      if (tvLiveTitle == null) {
        missingId = "tvLiveTitle";
        break missingId;
      }
      // This is reached only when all fourteen lookups have succeeded, so every field is non-null.
      return new EcRecommendLiveCardViewBinding(rootView, divider, gLiveInfo, gLiveSkeleton,
          ivLiveStatus, ivLiveTag, ivLiveTeacherAvatar, ivShadow, skeletonSubtitle, skeletonTitle,
          tvBook, tvBookCount, tvLiveTeacherName, tvLiveTime, tvLiveTitle);
    }
    // The message holds the Java field name, not the resource name: with divider present but
    // g_live_info absent, it reads "Missing required view with ID: gLiveInfo". Once one id is
    // missing, the later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

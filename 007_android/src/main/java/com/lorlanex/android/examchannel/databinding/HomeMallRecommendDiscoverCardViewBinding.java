/*
 * Gives typed access to the R.layout.home_mall_recommend_discover_card_view layout through
 * twenty-three child fields under a FrameLayout root. These include three ConstraintLayout groups
 * (discoverContainerLayout, skeletonLayout and topicContainerLayout), five numbered avatar slots,
 * and several text views of specific widget classes. Both inflate overloads create the tree and
 * hand its root to bind. bind resolves every id in field order and throws on the first one that is
 * absent. The fields are written once in the private constructor, and the object does nothing
 * beyond holding them.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallRecommendDiscoverCardViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the inflated root to FrameLayout, so a root of any
   * other class fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This ConstraintLayout, skeletonLayout and topicContainerLayout are all resolved from the same
   * root, so the ids inside them must not repeat one another's.
   */
  @NonNull
  public final ConstraintLayout discoverContainerLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The five numbered slots, ids iv_avatar_1 through iv_avatar_5, are separate fields with no
   * array or list over them. Code that fills them has to address each one by name.
   */
  @NonNull
  public final CircleImageView ivAvatar1;

  @NonNull
  public final CircleImageView ivAvatar2;

  @NonNull
  public final CircleImageView ivAvatar3;

  @NonNull
  public final CircleImageView ivAvatar4;

  @NonNull
  public final CircleImageView ivAvatar5;

  /**
   * This is a plain ImageView, unlike ivAvatar and the numbered slots, which are CircleImageView.
   * Only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView ivAvatarMore;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTopicDot;

  @NonNull
  public final ImageView skeletonAvatar;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final View skeletonSubtitle;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final ConstraintLayout topicContainerLayout;

  @NonNull
  public final TextView tvArticleType;

  /**
   * The declared class is EllipsizedMultilineTextView. If the view at R.id.tv_name is of another
   * class, the assignment in bind throws a ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final EllipsizedMultilineTextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicIntro;

  @NonNull
  public final TextView tvTopicTalkNum;

  /**
   * This field is typed as MediumBoldTextView and follows the same rule as tvName: the view at
   * R.id.tv_topic_title must be of that class.
   */
  @NonNull
  public final MediumBoldTextView tvTopicTitle;

  /**
   * The constructor is private and called only from bind, which passes it views already checked
   * for null.
   */
  private HomeMallRecommendDiscoverCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout discoverContainerLayout, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivAvatar1, @NonNull CircleImageView ivAvatar2,
      @NonNull CircleImageView ivAvatar3, @NonNull CircleImageView ivAvatar4,
      @NonNull CircleImageView ivAvatar5, @NonNull ImageView ivAvatarMore,
      @NonNull ImageView ivHeader, @NonNull ImageView ivTopicDot, @NonNull ImageView skeletonAvatar,
      @NonNull ConstraintLayout skeletonLayout, @NonNull View skeletonSubtitle,
      @NonNull View skeletonTitle, @NonNull LinearLayout topicContainer,
      @NonNull ConstraintLayout topicContainerLayout, @NonNull TextView tvArticleType,
      @NonNull EllipsizedMultilineTextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicIntro, @NonNull TextView tvTopicTalkNum,
      @NonNull MediumBoldTextView tvTopicTitle) {
    this.rootView = rootView;
    this.discoverContainerLayout = discoverContainerLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatarMore = ivAvatarMore;
    this.ivHeader = ivHeader;
    this.ivTopicDot = ivTopicDot;
    this.skeletonAvatar = skeletonAvatar;
    this.skeletonLayout = skeletonLayout;
    this.skeletonSubtitle = skeletonSubtitle;
    this.skeletonTitle = skeletonTitle;
    this.topicContainer = topicContainer;
    this.topicContainerLayout = topicContainerLayout;
    this.tvArticleType = tvArticleType;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTopicIntro = tvTopicIntro;
    this.tvTopicTalkNum = tvTopicTalkNum;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallRecommendDiscoverCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the returned root has no parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallRecommendDiscoverCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the explicit addView below,
    // so the value returned is the card root and not the parent.
    View root = inflater.inflate(R.layout.home_mall_recommend_discover_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallRecommendDiscoverCardViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the field name before its lookup, so a break out of this labeled block
    // carries the name of the view that failed to the throw after it.
    missingId: {
      missingId = "discoverContainerLayout";
      // findViewById searches the root and all of its descendants. Views nested inside any of the
      // three container layouts are therefore found directly from rootView.
      ConstraintLayout discoverContainerLayout = rootView.findViewById(R.id.discover_container_layout);
      if (discoverContainerLayout == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivAvatar1";
      // The order matters for the message. For example, if iv_avatar_1 and iv_avatar_2 exist but
      // iv_avatar_3 does not, the exception names ivAvatar3 and nothing after it is looked up.
      CircleImageView ivAvatar1 = rootView.findViewById(R.id.iv_avatar_1);
      if (ivAvatar1 == null) {
        break missingId;
      }

      missingId = "ivAvatar2";
      CircleImageView ivAvatar2 = rootView.findViewById(R.id.iv_avatar_2);
      if (ivAvatar2 == null) {
        break missingId;
      }

      missingId = "ivAvatar3";
      CircleImageView ivAvatar3 = rootView.findViewById(R.id.iv_avatar_3);
      if (ivAvatar3 == null) {
        break missingId;
      }

      missingId = "ivAvatar4";
      CircleImageView ivAvatar4 = rootView.findViewById(R.id.iv_avatar_4);
      if (ivAvatar4 == null) {
        break missingId;
      }

      missingId = "ivAvatar5";
      CircleImageView ivAvatar5 = rootView.findViewById(R.id.iv_avatar_5);
      if (ivAvatar5 == null) {
        break missingId;
      }

      missingId = "ivAvatarMore";
      ImageView ivAvatarMore = rootView.findViewById(R.id.iv_avatar_more);
      if (ivAvatarMore == null) {
        break missingId;
      }

      missingId = "ivHeader";
      ImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "ivTopicDot";
      ImageView ivTopicDot = rootView.findViewById(R.id.iv_topic_dot);
      if (ivTopicDot == null) {
        break missingId;
      }

      missingId = "skeletonAvatar";
      ImageView skeletonAvatar = rootView.findViewById(R.id.skeleton_avatar);
      if (skeletonAvatar == null) {
        break missingId;
      }

      missingId = "skeletonLayout";
      ConstraintLayout skeletonLayout = rootView.findViewById(R.id.skeleton_layout);
      if (skeletonLayout == null) {
        break missingId;
      }

      missingId = "skeletonSubtitle";
      View skeletonSubtitle = rootView.findViewById(R.id.skeleton_subtitle);
      if (skeletonSubtitle == null) {
        break missingId;
      }

      missingId = "skeletonTitle";
      View skeletonTitle = rootView.findViewById(R.id.skeleton_title);
      if (skeletonTitle == null) {
        break missingId;
      }

      missingId = "topicContainer";
      LinearLayout topicContainer = rootView.findViewById(R.id.topic_container);
      if (topicContainer == null) {
        break missingId;
      }

      missingId = "topicContainerLayout";
      ConstraintLayout topicContainerLayout = rootView.findViewById(R.id.topic_container_layout);
      if (topicContainerLayout == null) {
        break missingId;
      }

      missingId = "tvArticleType";
      TextView tvArticleType = rootView.findViewById(R.id.tv_article_type);
      if (tvArticleType == null) {
        break missingId;
      }

      missingId = "tvName";
      EllipsizedMultilineTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTopicIntro";
      TextView tvTopicIntro = rootView.findViewById(R.id.tv_topic_intro);
      if (tvTopicIntro == null) {
        break missingId;
      }

      missingId = "tvTopicTalkNum";
      TextView tvTopicTalkNum = rootView.findViewById(R.id.tv_topic_talk_num);
      if (tvTopicTalkNum == null) {
        break missingId;
      }

      missingId = "tvTopicTitle";
      MediumBoldTextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast happens only after all twenty-three lookups have succeeded, so a root that is not
      // a FrameLayout fails here with a ClassCastException rather than with the missing-id
      // message.
      return new HomeMallRecommendDiscoverCardViewBinding((FrameLayout) rootView,
          discoverContainerLayout, ivAvatar, ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5,
          ivAvatarMore, ivHeader, ivTopicDot, skeletonAvatar, skeletonLayout, skeletonSubtitle,
          skeletonTitle, topicContainer, topicContainerLayout, tvArticleType, tvName, tvNum, tvTitle,
          tvTopicIntro, tvTopicTalkNum, tvTopicTitle);
    }
    // This is reached only through a break, and missingId then names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

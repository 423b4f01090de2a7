/*
 * Binds the four text views of the share popup's bottom bar, found under a LinearLayout root, into
 * final fields so callers get them without repeated lookups. Callers either inflate the
 * platform_include_layout_share_popwindow_bottom layout through inflate, which then hands the new
 * root to bind, or pass an already inflated view straight to bind. bind looks up each view by id
 * in a fixed order. It either builds the binding or throws, naming the first missing view.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.share.R;

public final class PlatformIncludeLayoutSharePopwindowBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonSharePopCancelView;

  @NonNull
  public final TextView commonSharePopForward;

  @NonNull
  public final TextView commonSharePopFriendsView;

  @NonNull
  public final TextView commonSharePopWechatView;

  private PlatformIncludeLayoutSharePopwindowBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonSharePopCancelView, @NonNull TextView commonSharePopForward,
      @NonNull TextView commonSharePopFriendsView, @NonNull TextView commonSharePopWechatView) {
    this.rootView = rootView;
    this.commonSharePopCancelView = commonSharePopCancelView;
    this.commonSharePopForward = commonSharePopForward;
    this.commonSharePopFriendsView = commonSharePopFriendsView;
    this.commonSharePopWechatView = commonSharePopWechatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the call returns
    // the new root rather than the parent. Attaching is done by hand below, and if attachToParent
    // is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.platform_include_layout_share_popwindow_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the required view being looked up, reported if it is missing
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below, and reaching the
    // return means every view was found. Lookups run in field order. For example, a layout missing
    // both common_share_pop_forward and common_share_pop_wechat_view reports
    // commonSharePopForward.
    missingId: {
      id = R.id.common_share_pop_cancel_view;
      missingId = "commonSharePopCancelView";
      TextView commonSharePopCancelView = rootView.findViewById(id);
      if (commonSharePopCancelView == null) {
        break missingId;
      }

      id = R.id.common_share_pop_forward;
      missingId = "commonSharePopForward";
      TextView commonSharePopForward = rootView.findViewById(id);
      if (commonSharePopForward == null) {
        break missingId;
      }

      id = R.id.common_share_pop_friends_view;
      missingId = "commonSharePopFriendsView";
      TextView commonSharePopFriendsView = rootView.findViewById(id);
      if (commonSharePopFriendsView == null) {
        break missingId;
      }

      id = R.id.common_share_pop_wechat_view;
      missingId = "commonSharePopWechatView";
      TextView commonSharePopWechatView = rootView.findViewById(id);
      if (commonSharePopWechatView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PlatformIncludeLayoutSharePopwindowBottomBinding((LinearLayout) rootView,
          commonSharePopCancelView, commonSharePopForward, commonSharePopFriendsView,
          commonSharePopWechatView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

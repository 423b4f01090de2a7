/*
 * Binds the bottom section of a share popup: a LinearLayout root holding four TextViews, looked up
 * by ID and exposed as public final fields. Callers either inflate the layout through one of the
 * two inflate overloads, which both lead into bind, or hand an already inflated root to bind
 * directly. bind checks the four IDs in a fixed order and throws at the first one absent, so every
 * returned instance has all four views set.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformIncludeLayoutSharePopwindowBottomBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, while the four child fields below are public and read
   * directly.
   */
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

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so root is always the inflated
    // layout root and not the parent. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.platform_include_layout_share_popwindow_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformIncludeLayoutSharePopwindowBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants, so these IDs may sit at any depth
      // inside the layout.
      TextView commonSharePopCancelView = rootView.findViewById(R.id.common_share_pop_cancel_view);
      if (commonSharePopCancelView == null) {
        missingId = "commonSharePopCancelView";
        break missingId;
      }
      TextView commonSharePopForward = rootView.findViewById(R.id.common_share_pop_forward);
      if (commonSharePopForward == null) {
        missingId = "commonSharePopForward";
        break missingId;
      }
      TextView commonSharePopFriendsView = rootView.findViewById(R.id.common_share_pop_friends_view);
      if (commonSharePopFriendsView == null) {
        missingId = "commonSharePopFriendsView";
        break missingId;
      }
      TextView commonSharePopWechatView = rootView.findViewById(R.id.common_share_pop_wechat_view);
      if (commonSharePopWechatView == null) {
        missingId = "commonSharePopWechatView";
        break missingId;
      }
      return new PlatformIncludeLayoutSharePopwindowBottomBinding((LinearLayout) rootView,
          commonSharePopCancelView, commonSharePopForward, commonSharePopFriendsView,
          commonSharePopWechatView);
    }
    // Example: a layout lacking the cancel view yields "Missing required view with ID:
    // commonSharePopCancelView". The message uses the Java field name, not the resource ID name
    // common_share_pop_cancel_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

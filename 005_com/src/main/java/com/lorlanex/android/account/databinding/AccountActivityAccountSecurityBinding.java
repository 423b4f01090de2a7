/*
 * Binds the account security screen layout to typed fields for its title bar, text views and
 * clickable rows. inflate builds the view tree unattached, optionally adds it to the parent, then
 * passes it to bind. bind looks up the nine views in a fixed order and throws naming the first one
 * missing, so that order decides the message. For example, if both title_bar and tv_xuehao are
 * absent, the message names titleBar. The root must be a RelativeLayout.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llXuehao;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvXuehao;

  @NonNull
  public final LinearLayout userInfoChangePassLayoutView;

  @NonNull
  public final LinearLayout userInfoChangePhoneNumLayoutView;

  @NonNull
  public final TextView userInfoPhoneNumView;

  @NonNull
  public final LinearLayout userInfoWechatLayoutView;

  @NonNull
  public final TextView userInfoWechatView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AccountActivityAccountSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llXuehao, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancellation, @NonNull TextView tvXuehao,
      @NonNull LinearLayout userInfoChangePassLayoutView,
      @NonNull LinearLayout userInfoChangePhoneNumLayoutView,
      @NonNull TextView userInfoPhoneNumView, @NonNull LinearLayout userInfoWechatLayoutView,
      @NonNull TextView userInfoWechatView) {
    this.rootView = rootView;
    this.llXuehao = llXuehao;
    this.titleBar = titleBar;
    this.tvCancellation = tvCancellation;
    this.tvXuehao = tvXuehao;
    this.userInfoChangePassLayoutView = userInfoChangePassLayoutView;
    this.userInfoChangePhoneNumLayoutView = userInfoChangePhoneNumLayoutView;
    this.userInfoPhoneNumView = userInfoPhoneNumView;
    this.userInfoWechatLayoutView = userInfoWechatLayoutView;
    this.userInfoWechatView = userInfoWechatView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root, not the parent, as what
    // bind receives.
    View root = inflater.inflate(R.layout.account_activity_account_security, parent, false);
    // Needs a non-null parent when true; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, reported if it is missing
    String missingId;
    // Labeled block: any null lookup breaks straight to the throw, skipping the later lookups.
    missingId: {
      missingId = "llXuehao";
      LinearLayout llXuehao = rootView.findViewById(R.id.ll_xuehao);
      if (llXuehao == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCancellation";
      TextView tvCancellation = rootView.findViewById(R.id.tv_cancellation);
      if (tvCancellation == null) {
        break missingId;
      }

      missingId = "tvXuehao";
      TextView tvXuehao = rootView.findViewById(R.id.tv_xuehao);
      if (tvXuehao == null) {
        break missingId;
      }

      missingId = "userInfoChangePassLayoutView";
      LinearLayout userInfoChangePassLayoutView = rootView.findViewById(R.id.user_info_change_pass_layout_view);
      if (userInfoChangePassLayoutView == null) {
        break missingId;
      }

      missingId = "userInfoChangePhoneNumLayoutView";
      LinearLayout userInfoChangePhoneNumLayoutView = rootView.findViewById(R.id.user_info_change_phone_num_layout_view);
      if (userInfoChangePhoneNumLayoutView == null) {
        break missingId;
      }

      missingId = "userInfoPhoneNumView";
      TextView userInfoPhoneNumView = rootView.findViewById(R.id.user_info_phone_num_view);
      if (userInfoPhoneNumView == null) {
        break missingId;
      }

      missingId = "userInfoWechatLayoutView";
      LinearLayout userInfoWechatLayoutView = rootView.findViewById(R.id.user_info_wechat_layout_view);
      if (userInfoWechatLayoutView == null) {
        break missingId;
      }

      missingId = "userInfoWechatView";
      TextView userInfoWechatView = rootView.findViewById(R.id.user_info_wechat_view);
      if (userInfoWechatView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new AccountActivityAccountSecurityBinding((RelativeLayout) rootView, llXuehao,
          titleBar, tvCancellation, tvXuehao, userInfoChangePassLayoutView,
          userInfoChangePhoneNumLayoutView, userInfoPhoneNumView, userInfoWechatLayoutView,
          userInfoWechatView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds home_mall_item_wechat_sale, whose FrameLayout root holds one required child, the countdown
 * layout exposed as wechatSaleLayout. inflate creates and optionally attaches the tree, then bind
 * checks for that child and wraps both views.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.wechatsale.widget.WechatSaleCountDownLayout;

public final class HomeMallItemWechatSaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WechatSaleCountDownLayout wechatSaleLayout;

  private HomeMallItemWechatSaleBinding(@NonNull FrameLayout rootView,
      @NonNull WechatSaleCountDownLayout wechatSaleLayout) {
    this.rootView = rootView;
    this.wechatSaleLayout = wechatSaleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate does not add the view itself. The addView below
    // does that only on request, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_mall_item_wechat_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemWechatSaleBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single required view, the labeled block has one exit: a missing wechat_sale_layout id
    // throws "Missing required view with ID: wechatSaleLayout".
    missingId: {
      missingId = "wechatSaleLayout";
      WechatSaleCountDownLayout wechatSaleLayout = rootView.findViewById(R.id.wechat_sale_layout);
      if (wechatSaleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new HomeMallItemWechatSaleBinding((FrameLayout) rootView, wechatSaleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

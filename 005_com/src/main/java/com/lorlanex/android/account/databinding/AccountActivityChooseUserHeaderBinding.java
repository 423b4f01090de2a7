/*
 * Provides typed handles on the account_activity_choose_user_header layout: a RecyclerView list, a
 * submit TextView, a CircleImageView, an ImageView and the title bar. inflate inflates the layout
 * under an optional parent and hands the root to bind. bind finds each view by ID, stops with a
 * NullPointerException naming the first absent one, and otherwise builds the holder with all five
 * fields set. getRoot returns the LinearLayout root for the caller to display or attach.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityChooseUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseHeaderListRecycleView;

  @NonNull
  public final TextView chooseHeaderSureSubmitView;

  /**
   * This field is typed as CircleImageView. If the view with choose_user_img is of another class,
   * bind fails with ClassCastException rather than the NullPointerException used for absent views.
   */
  @NonNull
  public final CircleImageView chooseUserImg;

  @NonNull
  public final ImageView ivTakeCamera;

  @NonNull
  public final TitleBar titleBar;

  private AccountActivityChooseUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseHeaderListRecycleView,
      @NonNull TextView chooseHeaderSureSubmitView, @NonNull CircleImageView chooseUserImg,
      @NonNull ImageView ivTakeCamera, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.chooseHeaderListRecycleView = chooseHeaderListRecycleView;
    this.chooseHeaderSureSubmitView = chooseHeaderSureSubmitView;
    this.chooseUserImg = chooseUserImg;
    this.ivTakeCamera = ivTakeCamera;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChooseUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChooseUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflation, rather than through the inflater, keeps the
    // returned value the layout root in both cases.
    View root = inflater.inflate(R.layout.account_activity_choose_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChooseUserHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // In this labeled block, any failed lookup breaks out with missingId set. A missing
    // iv_take_camera, for instance, yields "Missing required view with ID: ivTakeCamera" after the
    // first three views were found.
    missingId: {
      id = R.id.choose_header_list_recycle_view;
      missingId = "chooseHeaderListRecycleView";
      RecyclerView chooseHeaderListRecycleView = rootView.findViewById(id);
      if (chooseHeaderListRecycleView == null) {
        break missingId;
      }

      id = R.id.choose_header_sure_submit_view;
      missingId = "chooseHeaderSureSubmitView";
      TextView chooseHeaderSureSubmitView = rootView.findViewById(id);
      if (chooseHeaderSureSubmitView == null) {
        break missingId;
      }

      id = R.id.choose_user_img;
      missingId = "chooseUserImg";
      CircleImageView chooseUserImg = rootView.findViewById(id);
      if (chooseUserImg == null) {
        break missingId;
      }

      id = R.id.iv_take_camera;
      missingId = "ivTakeCamera";
      ImageView ivTakeCamera = rootView.findViewById(id);
      if (ivTakeCamera == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This is reached only when all five views were found; the root is cast to LinearLayout.
      return new AccountActivityChooseUserHeaderBinding((LinearLayout) rootView,
          chooseHeaderListRecycleView, chooseHeaderSureSubmitView, chooseUserImg, ivTakeCamera,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

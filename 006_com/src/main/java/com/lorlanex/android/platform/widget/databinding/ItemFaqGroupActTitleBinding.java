/*
 * Binds the item_faq_group_act_title layout, rooted at a RelativeLayout, to a CheckedTextView and
 * an ImageView found by id. The inflate overloads build the view tree and hand it to bind. bind
 * checks both children, in that order, before the private constructor is reached, so every field
 * of a returned instance is non-null. A caller holding an existing view can call bind directly.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class ItemFaqGroupActTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView ctvFaqGroupSecondCategoryTitleView;

  @NonNull
  public final ImageView faqGroupSecondCategoryTitleCheckedImg;

  private ItemFaqGroupActTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView ctvFaqGroupSecondCategoryTitleView,
      @NonNull ImageView faqGroupSecondCategoryTitleCheckedImg) {
    this.rootView = rootView;
    this.ctvFaqGroupSecondCategoryTitleView = ctvFaqGroupSecondCategoryTitleView;
    this.faqGroupSecondCategoryTitleCheckedImg = faqGroupSecondCategoryTitleCheckedImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqGroupActTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form: there is no parent and no attaching, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqGroupActTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent build layout params for the root while
    // the root stays the returned view. addView then attaches it only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_faq_group_act_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqGroupActTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // If the CheckedTextView is absent, the ImageView is never looked up and the exception names
    // ctvFaqGroupSecondCategoryTitleView.
    missingId: {
      missingId = "ctvFaqGroupSecondCategoryTitleView";
      CheckedTextView ctvFaqGroupSecondCategoryTitleView =
          rootView.findViewById(R.id.ctv_faq_group_second_category_title_view);
      if (ctvFaqGroupSecondCategoryTitleView == null) {
        break missingId;
      }

      missingId = "faqGroupSecondCategoryTitleCheckedImg";
      ImageView faqGroupSecondCategoryTitleCheckedImg =
          rootView.findViewById(R.id.faq_group_second_category_title_checked_img);
      if (faqGroupSecondCategoryTitleCheckedImg == null) {
        break missingId;
      }

      return new ItemFaqGroupActTitleBinding((RelativeLayout) rootView,
          ctvFaqGroupSecondCategoryTitleView, faqGroupSecondCategoryTitleCheckedImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

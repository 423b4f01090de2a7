/*
 * Binds the ebook_node_provider_chapter layout: a ConstraintLayout root holding two plain View
 * fields, bottomDivider and sign, an ImageView ivExpand, and two TextViews for the node name and
 * the page index. Both inflate overloads and direct calls to bind end in the same lookup, which
 * resolves all five children by ID and constructs the binding only when each one is found. Because
 * sign and bottomDivider are typed as View, callers get no widget-specific methods on them without
 * a cast.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class EbookNodeProviderChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout declares for this
   * ID.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View sign;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvPageIndex;

  private EbookNodeProviderChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivExpand, @NonNull View sign,
      @NonNull TextView tvNodeName, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivExpand = ivExpand;
    this.sign = sign;
    this.tvNodeName = tvNodeName;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookNodeProviderChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookNodeProviderChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and only when
    // attachToParent is true, in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.ebook_node_provider_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookNodeProviderChapterBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the view being looked up. For example, if only tv_page_index is
    // absent, four lookups succeed before the block breaks and the message names tvPageIndex.
    missingId: {
      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "ivExpand";
      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      missingId = "sign";
      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingId = "tvNodeName";
      TextView tvNodeName = rootView.findViewById(R.id.tv_node_name);
      if (tvNodeName == null) {
        break missingId;
      }

      missingId = "tvPageIndex";
      TextView tvPageIndex = rootView.findViewById(R.id.tv_page_index);
      if (tvPageIndex == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new EbookNodeProviderChapterBinding((ConstraintLayout) rootView, bottomDivider,
          ivExpand, sign, tvNodeName, tvPageIndex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

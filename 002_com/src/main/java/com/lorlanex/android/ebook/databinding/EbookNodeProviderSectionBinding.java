/*
 * Wraps one inflated ebook_node_provider_section layout and holds direct references to its root
 * ConstraintLayout and five child views: a divider, an expand icon, a sign view and two text
 * views. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks each child up by id once, so
 * later code reads the public fields instead of searching the view tree again. A layout that lacks
 * any of the five ids makes bind throw rather than return a partly filled binding.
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

public final class EbookNodeProviderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private EbookNodeProviderSectionBinding(@NonNull ConstraintLayout rootView,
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
  public static EbookNodeProviderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookNodeProviderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand afterwards, so the parent
    // is used only for layout params. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.ebook_node_provider_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookNodeProviderSectionBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each failed lookup records the field name and jumps straight to the throw.
    // The return is reached only when all five lookups succeed, and the first missing id in this
    // order is the one reported.
    missing: {
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        missingId = "bottomDivider";
        break missing;
      }

      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        missingId = "ivExpand";
        break missing;
      }

      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        missingId = "sign";
        break missing;
      }

      TextView tvNodeName = rootView.findViewById(R.id.tv_node_name);
      if (tvNodeName == null) {
        missingId = "tvNodeName";
        break missing;
      }

      TextView tvPageIndex = rootView.findViewById(R.id.tv_page_index);
      if (tvPageIndex == null) {
        missingId = "tvPageIndex";
        break missing;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new EbookNodeProviderSectionBinding((ConstraintLayout) rootView, bottomDivider,
          ivExpand, sign, tvNodeName, tvPageIndex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

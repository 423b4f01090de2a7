/*
 * Binds the ebook_list_item layout: a cover ImageView, a CanvasImageView named ivCoverBackground,
 * a CustomProgressView and an EbookTextView for the book name, all under a ConstraintLayout root.
 * Instances come from inflate, which builds the tree from the layout resource, or from bind on a
 * tree that already exists. bind finds all four children by ID before it calls the private
 * constructor, so a returned binding never holds a null view. An absent ID raises
 * NullPointerException naming the matching field.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.CustomProgressView;
import com.lorlanex.android.ebook.widgets.EbookTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class EbookListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CanvasImageView ivCoverBackground;

  @NonNull
  public final CustomProgressView progressView;

  @NonNull
  public final EbookTextView tvBookName;

  /**
   * Private; reached only from bind once every lookup has returned a view.
   */
  private EbookListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull CanvasImageView ivCoverBackground, @NonNull CustomProgressView progressView,
      @NonNull EbookTextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverBackground = ivCoverBackground;
    this.progressView = progressView;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attachment happens only
    // through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss. If progress_view is missing, ivCover
    // and ivCoverBackground are found first, the message ends with progressView, and tv_book_name
    // is never looked up.
    missingId: {
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivCoverBackground";
      CanvasImageView ivCoverBackground = rootView.findViewById(R.id.iv_cover_background);
      if (ivCoverBackground == null) {
        break missingId;
      }

      missingId = "progressView";
      CustomProgressView progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      missingId = "tvBookName";
      EbookTextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new EbookListItemBinding((ConstraintLayout) rootView, ivCover, ivCoverBackground,
          progressView, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ebook_node_provider_note_mark layout: a ConstraintLayout root holding a
 * ConstraintLayout field layoutContent, a NoteItemIconImageView, two TextViews (tvDelete and
 * tvMarkContent), and two plain View fields, bottomDivider and sign. inflate turns the layout
 * resource into a view tree and hands it to bind, and bind also accepts a tree that already
 * exists. bind resolves all six children by ID and only then builds the binding, so no public
 * field is null. A missing child raises NullPointerException naming the field whose ID was not
 * found.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.NoteItemIconImageView;

public final class EbookNodeProviderNoteMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NoteItemIconImageView ivNoteType;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View sign;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMarkContent;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private EbookNodeProviderNoteMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull NoteItemIconImageView ivNoteType,
      @NonNull ConstraintLayout layoutContent, @NonNull View sign, @NonNull TextView tvDelete,
      @NonNull TextView tvMarkContent) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivNoteType = ivNoteType;
    this.layoutContent = layoutContent;
    this.sign = sign;
    this.tvDelete = tvDelete;
    this.tvMarkContent = tvMarkContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookNodeProviderNoteMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookNodeProviderNoteMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it; the addView
    // that follows runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_node_provider_note_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookNodeProviderNoteMarkBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups follow field order and stop at the first miss. tv_delete is checked fifth, so a tree
    // lacking both tv_delete and tv_mark_content reports only tvDelete.
    missingId: {
      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "ivNoteType";
      NoteItemIconImageView ivNoteType = rootView.findViewById(R.id.iv_note_type);
      if (ivNoteType == null) {
        break missingId;
      }

      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "sign";
      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvMarkContent";
      TextView tvMarkContent = rootView.findViewById(R.id.tv_mark_content);
      if (tvMarkContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new EbookNodeProviderNoteMarkBinding((ConstraintLayout) rootView, bottomDivider,
          ivNoteType, layoutContent, sign, tvDelete, tvMarkContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ebook_node_provider_note_chapter_title layout, a ConstraintLayout root with one
 * MediumBoldTextView for the chapter title. Both inflate overloads pass the new tree to bind,
 * which resolves tv_chapter_title and throws NullPointerException naming tvChapterTitle when it is
 * absent.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class EbookNodeProviderNoteChapterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvChapterTitle;

  private EbookNodeProviderNoteChapterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvChapterTitle) {
    this.rootView = rootView;
    this.tvChapterTitle = tvChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attachment, so the root gets no parent layout params.
   */
  @NonNull
  public static EbookNodeProviderNoteChapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookNodeProviderNoteChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it solely when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_node_provider_note_chapter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookNodeProviderNoteChapterTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvChapterTitle";
      MediumBoldTextView tvChapterTitle = rootView.findViewById(R.id.tv_chapter_title);
      if (tvChapterTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new EbookNodeProviderNoteChapterTitleBinding((ConstraintLayout) rootView,
          tvChapterTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

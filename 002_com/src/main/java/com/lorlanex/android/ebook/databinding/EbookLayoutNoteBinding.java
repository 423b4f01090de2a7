/*
 * Binds the note panel layout to typed fields: a note list, a constraint Group, a top bar, a
 * divider, and three labels for a checkbox, an empty state and a note count. Callers use inflate
 * to build and bind in one step, or call bind on an existing tree. bind checks seven ids in a set
 * order and throws naming the first one absent, so any binding it returns has every field
 * non-null.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.note.node.EBookNoteRecyclerView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class EbookLayoutNoteBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  /**
   * The note list is found under the catalogue_recycler_view id, the same id the catalogue panel
   * binding uses. Each bind searches only the subtree of the root it is given, so the shared id
   * does not mix the two panels up.
   */
  @NonNull
  public final EBookNoteRecyclerView catalogueRecyclerView;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references. This lets
   * callers show or hide those views together.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNoteCount;

  private EbookLayoutNoteBinding(@NonNull CanvasClipConst rootView,
      @NonNull EBookNoteRecyclerView catalogueRecyclerView, @NonNull Group groupData,
      @NonNull CanvasClipConst layoutTop, @NonNull View lineDivider, @NonNull TextView tvCheckbox,
      @NonNull TextView tvEmpty, @NonNull TextView tvNoteCount) {
    this.rootView = rootView;
    this.catalogueRecyclerView = catalogueRecyclerView;
    this.groupData = groupData;
    this.layoutTop = layoutTop;
    this.lineDivider = lineDivider;
    this.tvCheckbox = tvCheckbox;
    this.tvEmpty = tvEmpty;
    this.tvNoteCount = tvNoteCount;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand, so bind gets the layout
   * root and not the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static EbookLayoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_layout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree with every view except tv_empty passes the first five checks. missingId then
   * becomes "tvEmpty", the lookup returns null, and the block breaks out, so the message names
   * tvEmpty and tv_note_count is never looked up.
   */
  @NonNull
  public static EbookLayoutNoteBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "catalogueRecyclerView";
      EBookNoteRecyclerView catalogueRecyclerView = (EBookNoteRecyclerView) rootView.findViewById(R.id.catalogue_recycler_view);
      if (catalogueRecyclerView == null) {
        break missingId;
      }

      missingId = "groupData";
      Group groupData = (Group) rootView.findViewById(R.id.group_data);
      if (groupData == null) {
        break missingId;
      }

      missingId = "layoutTop";
      CanvasClipConst layoutTop = (CanvasClipConst) rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "lineDivider";
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      missingId = "tvCheckbox";
      TextView tvCheckbox = (TextView) rootView.findViewById(R.id.tv_checkbox);
      if (tvCheckbox == null) {
        break missingId;
      }

      missingId = "tvEmpty";
      TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      missingId = "tvNoteCount";
      TextView tvNoteCount = (TextView) rootView.findViewById(R.id.tv_note_count);
      if (tvNoteCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a CanvasClipConst.
      return new EbookLayoutNoteBinding((CanvasClipConst) rootView, catalogueRecyclerView,
          groupData, layoutTop, lineDivider, tvCheckbox, tvEmpty, tvNoteCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

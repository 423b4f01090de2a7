/*
 * Binds the catalogue panel layout, whose root is a CanvasClipConst, to typed fields for its
 * chapter list, top bar, divider and book name label. inflate inflates the layout and passes the
 * root to bind. bind finds the four children by id and builds the binding when all of them exist;
 * otherwise it throws with the first missing name.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.chapter.EBookCatalogueRecyclerView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class EbookLayoutCatalegueBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final EBookCatalogueRecyclerView catalogueRecyclerView;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvBookName;

  private EbookLayoutCatalegueBinding(@NonNull CanvasClipConst rootView,
      @NonNull EBookCatalogueRecyclerView catalogueRecyclerView, @NonNull CanvasClipConst layoutTop,
      @NonNull View lineDivider, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.catalogueRecyclerView = catalogueRecyclerView;
    this.layoutTop = layoutTop;
    this.lineDivider = lineDivider;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookLayoutCatalegueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root itself when asked, so bind
   * always receives the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static EbookLayoutCatalegueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_layout_catalegue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The first null result breaks out of the labeled block, leaving
   * missingId set to that view's name for the exception message.
   */
  @NonNull
  public static EbookLayoutCatalegueBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "catalogueRecyclerView";
      EBookCatalogueRecyclerView catalogueRecyclerView = (EBookCatalogueRecyclerView) rootView.findViewById(R.id.catalogue_recycler_view);
      if (catalogueRecyclerView == null) {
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

      missingId = "tvBookName";
      TextView tvBookName = (TextView) rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the tree's root is not a CanvasClipConst.
      return new EbookLayoutCatalegueBinding((CanvasClipConst) rootView, catalogueRecyclerView,
          layoutTop, lineDivider, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the letter row item layout to typed fields for its two text views. inflate builds the view
 * without attaching it, adds it to the parent only when asked, then hands it to bind. bind looks
 * up each view by id and throws with the field name of the first one it cannot find. The root must
 * be a LinearLayout, because bind casts it.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class AccoountItemRecyclerLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvTitle;

  private AccoountItemRecyclerLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCatalog, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCatalog = tvCatalog;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccoountItemRecyclerLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccoountItemRecyclerLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand makes bind receive the item root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.accoount_item_recycler_letter, parent, false);
    // attachToParent true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccoountItemRecyclerLetterBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, reported if it is missing
    String missingId;
    // Each failed lookup breaks to the throw below; reaching the return means both views were
    // found.
    missingId: {
      missingId = "tvCatalog";
      TextView tvCatalog = rootView.findViewById(R.id.tv_catalog);
      if (tvCatalog == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccoountItemRecyclerLetterBinding((LinearLayout) rootView, tvCatalog, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

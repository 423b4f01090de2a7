/*
 * Binds the platform_dialog_list_select layout, a LinearLayout root holding a RecyclerView and a
 * cancel TextView found by text_cancel. inflate builds and optionally attaches the tree; bind
 * checks both views in order and constructs the binding, or throws a NullPointerException naming
 * the first one missing.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCancel;

  private PlatformDialogListSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so root is the LinearLayout rather than the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.platform_dialog_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogListSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      // recyclerView is checked before textCancel, so if both are missing the message names only
      // recyclerView.
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "textCancel";
      TextView textCancel = rootView.findViewById(R.id.text_cancel);
      if (textCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; its type is not checked
      // earlier.
      return new PlatformDialogListSelectBinding((LinearLayout) rootView, recyclerView, textCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the platform_dialog_common_list layout, a LinearLayout root holding a title, a message and
 * a RecyclerView, to typed fields. Inflation goes through bind, which finds each child by ID and
 * throws if any is absent, so a built instance has no null fields.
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
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PlatformDialogCommonListBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; distinct from the public rootView field,
   * which is the child found under R.id.root_view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MediumBoldTextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by R.id.root_view; if the outer view itself carries that ID, findViewById returns it
   * and both fields refer to the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  private PlatformDialogCommonListBinding(@NonNull LinearLayout root,
      @NonNull TextView dialogMessage, @NonNull MediumBoldTextView dialogTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView) {
    this.root = root;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlatformDialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.platform_dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogCommonListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.dialog_message;
      missingId = "dialogMessage";
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      missingId = "dialogTitle";
      // Assigned through findViewById's generic return, so a view with this ID of another class
      // throws ClassCastException here rather than reaching the null check.
      MediumBoldTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_view;
      missingId = "rootView";
      // Named innerRootView to keep it apart from the bind parameter rootView, which is the outer
      // view.
      LinearLayout innerRootView = rootView.findViewById(id);
      if (innerRootView == null) {
        break missingId;
      }

      // The outer view goes into root and the looked-up child into rootView; the cast requires the
      // outer view to be a LinearLayout.
      return new PlatformDialogCommonListBinding((LinearLayout) rootView, dialogMessage, dialogTitle,
          recyclerView, innerRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

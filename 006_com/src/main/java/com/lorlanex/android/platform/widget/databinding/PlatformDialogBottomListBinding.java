/*
 * Binds the platform_dialog_bottom_list layout, a LinearLayout root, to a container LinearLayout,
 * a RecyclerView and the text_cancel TextView. Both inflate overloads produce the view tree and
 * pass it to bind. bind finds the three children in order and only builds the binding once all of
 * them are present.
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

public final class PlatformDialogBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCancel;

  private PlatformDialogBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params for the root while attach stays false. The root
    // is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.platform_dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogBottomListBinding bind(@NonNull View rootView) {
    String missingId;
    // If container is missing, the exception names container and recyclerView is never looked up.
    missingId: {
      missingId = "container";
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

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

      return new PlatformDialogBottomListBinding((LinearLayout) rootView, container, recyclerView,
          textCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

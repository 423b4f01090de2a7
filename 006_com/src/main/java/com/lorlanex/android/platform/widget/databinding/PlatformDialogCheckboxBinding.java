/*
 * Keeps ready references to the views of the platform_dialog_checkbox layout so callers reach them
 * without searching the tree again. Both inflate overloads build the tree from that layout and
 * pass its root to bind, which finds each required child by ID and either returns a filled
 * instance or throws. The private constructor is reached only through bind, so an instance exists
 * only when every field holds a non-null view.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformDialogCheckboxBinding implements ViewBinding {
  /**
   * Outermost view of the layout; only getRoot exposes it, while the children are public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCbText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private PlatformDialogCheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCb, @NonNull TextView tvBottom,
      @NonNull TextView tvCbText, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivClose = ivClose;
    this.llCb = llCb;
    this.tvBottom = tvBottom;
    this.tvCbText = tvCbText;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, not parent;
    // parent, when given, only supplies the layout params for that root.
    View root = inflater.inflate(R.layout.platform_dialog_checkbox, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformDialogCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Holds the field name, not the resource name, of the lookup under way; it is set before each
    // findViewById so a break leaves the failing name behind, e.g. "tvBottom" when cb, ivClose and
    // llCb are found but tv_bottom is not.
    String missingId;
    // Each break jumps past the return below straight to the throw.
    missingId: {
      id = R.id.cb;
      missingId = "cb";
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      missingId = "llCb";
      LinearLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_cb_text;
      missingId = "tvCbText";
      TextView tvCbText = rootView.findViewById(id);
      if (tvCbText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new PlatformDialogCheckboxBinding((FrameLayout) rootView, cb, ivClose, llCb, tvBottom,
          tvCbText, tvMessage, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the expand/collapse item layout, a ConstraintLayout root with one required TextView.
 * inflate builds the view tree and delegates to bind, which finds the TextView by ID. bind either
 * returns a binding holding both views or throws, so textExpand is never null on a returned
 * instance.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformItemExpandCollapseViewBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textExpand;

  private PlatformItemExpandCollapseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textExpand) {
    this.rootView = rootView;
    this.textExpand = textExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemExpandCollapseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemExpandCollapseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.platform_item_expand_collapse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemExpandCollapseViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      // If text_expand is missing, the labeled block is left with missingId set to "textExpand",
      // and the exception below names that field.
      TextView textExpand = rootView.findViewById(R.id.text_expand);
      if (textExpand == null) {
        missingId = "textExpand";
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new PlatformItemExpandCollapseViewBinding((ConstraintLayout) rootView, textExpand);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

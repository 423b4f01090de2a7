/*
 * Binds the load-error item layout: a FrameLayout root plus one required TextView, textTitle. Both
 * inflate overloads route into bind, the single place where the child is looked up and validated.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformItemLoadErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on every constructed instance, because bind refuses to build one without it.
   */
  @NonNull
  public final TextView textTitle;

  private PlatformItemLoadErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformItemLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView step, so the binding's root is the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.platform_item_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformItemLoadErrorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    String missingId;
    missingId: {
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        missingId = "textTitle";
        break missingId;
      }
      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new PlatformItemLoadErrorBinding((FrameLayout) rootView, textTitle);
    }
    // Reached only when text_title is absent, giving "Missing required view with ID: textTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

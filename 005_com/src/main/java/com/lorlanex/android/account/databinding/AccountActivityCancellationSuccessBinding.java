/*
 * Binds the cancellation success screen layout to typed fields for its message view, title bar and
 * go home view. inflate creates the tree unattached, adds it to the parent if asked, then calls
 * bind. bind finds the three views in order and throws naming the first one absent. The root must
 * be a ConstraintLayout.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class AccountActivityCancellationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView empty;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CanvasClipTextView tvGoHome;

  private AccountActivityCancellationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView empty, @NonNull TitleBar titleBar,
      @NonNull CanvasClipTextView tvGoHome) {
    this.rootView = rootView;
    this.empty = empty;
    this.titleBar = titleBar;
    this.tvGoHome = tvGoHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityCancellationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityCancellationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.account_activity_cancellation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityCancellationSuccessBinding bind(@NonNull View rootView) {
    // Records the field name of the view being looked up, reported if it is missing
    String missingId;
    // Any null lookup leaves this block early, so the throw reports only the first missing view.
    missingId: {
      missingId = "empty";
      MediumBoldTextView empty = rootView.findViewById(R.id.empty);
      if (empty == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvGoHome";
      CanvasClipTextView tvGoHome = rootView.findViewById(R.id.tv_go_home);
      if (tvGoHome == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new AccountActivityCancellationSuccessBinding((ConstraintLayout) rootView, empty,
          titleBar, tvGoHome);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

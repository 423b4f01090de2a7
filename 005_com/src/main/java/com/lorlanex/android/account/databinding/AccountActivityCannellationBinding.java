/*
 * Holds typed references to the views of the account_activity_cannellation layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks
 * up the cancellation button, button bar, checkbox, detailTtx web view and title bar by ID, then
 * constructs the holder. A missing view makes bind throw NullPointerException, so no instance
 * exists with an unset field.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityCannellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancellation;

  /**
   * The button bar is a ConstraintLayout nested inside the root. A view of another class with this
   * ID would raise ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final HqWebView detailTtx;

  @NonNull
  public final TitleBar titleBar;

  private AccountActivityCannellationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancellation, @NonNull ConstraintLayout buttonBar,
      @NonNull CheckBox checkbox, @NonNull HqWebView detailTtx, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCancellation = btnCancellation;
    this.buttonBar = buttonBar;
    this.checkbox = checkbox;
    this.detailTtx = detailTtx;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityCannellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityCannellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added by hand afterwards. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_activity_cannellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityCannellationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // Lookups run in field order. If btn_cancellation and button_bar are present but checkbox is
    // absent, the break leaves missingId as "checkbox" and the throw reports "Missing required
    // view with ID: checkbox".
    missingId: {
      id = R.id.btn_cancellation;
      missingId = "btnCancellation";
      Button btnCancellation = rootView.findViewById(id);
      if (btnCancellation == null) {
        break missingId;
      }

      id = R.id.button_bar;
      missingId = "buttonBar";
      ConstraintLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.detail_ttx;
      missingId = "detailTtx";
      HqWebView detailTtx = rootView.findViewById(id);
      if (detailTtx == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new AccountActivityCannellationBinding((RelativeLayout) rootView, btnCancellation,
          buttonBar, checkbox, detailTtx, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

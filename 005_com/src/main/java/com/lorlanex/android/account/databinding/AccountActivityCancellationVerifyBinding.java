/*
 * Binds the views of the account_activity_cancellation_verify layout to typed fields, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind finds the checkbox, title bar, protocol text, submit text and web view by ID
 * and builds an immutable holder. When a view is absent, bind throws a NullPointerException naming
 * it, so a returned instance always has every field set.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class AccountActivityCancellationVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final MediumBoldTextView tvSubmit;

  @NonNull
  public final HqWebView webView;

  private AccountActivityCancellationVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TitleBar titleBar, @NonNull TextView tvProtocol,
      @NonNull MediumBoldTextView tvSubmit, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.titleBar = titleBar;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it. When
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.account_activity_cancellation_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // A break skips the return and jumps to the throw, with missingId still holding the failed
    // view's field name. For example, if tv_protocol is absent, checkbox and titleBar are found
    // first and the message ends in "tvProtocol".
    missingId: {
      id = R.id.checkbox;
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      missingId = "tvProtocol";
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      MediumBoldTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.webView;
      missingId = "webView";
      HqWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null views.
      return new AccountActivityCancellationVerifyBinding((ConstraintLayout) rootView, checkbox,
          titleBar, tvProtocol, tvSubmit, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the account_activity_change_user_nick_name layout in one holder with typed
 * final fields: changeUserNickEditTextLayout, changeUserNickSureView, titleBar and tvHint. inflate
 * builds the view tree and passes it to bind. bind looks up the four views by ID and fails with a
 * NullPointerException naming the first one not found.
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
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class AccountActivityChangeUserNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewEditTextLayout changeUserNickEditTextLayout;

  @NonNull
  public final TextView changeUserNickSureView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tvHint is looked up last, so a layout missing both it and title_bar reports titleBar.
   */
  @NonNull
  public final TextView tvHint;

  private AccountActivityChangeUserNickNameBinding(@NonNull LinearLayout rootView,
      @NonNull NewEditTextLayout changeUserNickEditTextLayout,
      @NonNull TextView changeUserNickSureView, @NonNull TitleBar titleBar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.changeUserNickEditTextLayout = changeUserNickEditTextLayout;
    this.changeUserNickSureView = changeUserNickSureView;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChangeUserNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangeUserNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the view is added afterwards. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.account_activity_change_user_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangeUserNickNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    String missingId;
    // Each failed check breaks here with missingId holding the field-style name, not the resource
    // name. A missing tv_hint, for instance, is reported as "tvHint".
    missingId: {
      id = R.id.change_user_nick_edit_text_layout;
      missingId = "changeUserNickEditTextLayout";
      NewEditTextLayout changeUserNickEditTextLayout = rootView.findViewById(id);
      if (changeUserNickEditTextLayout == null) {
        break missingId;
      }

      id = R.id.change_user_nick_sure_view;
      missingId = "changeUserNickSureView";
      TextView changeUserNickSureView = rootView.findViewById(id);
      if (changeUserNickSureView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new AccountActivityChangeUserNickNameBinding((LinearLayout) rootView,
          changeUserNickEditTextLayout, changeUserNickSureView, titleBar, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toast_custom_common layout, whose LinearLayout root holds one message TextView.
 * inflate creates the tree and calls bind, which succeeds only if tv_toast_msg is found under the
 * root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class ToastCustomCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastMsg;

  private ToastCustomCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToastMsg) {
    this.rootView = rootView;
    this.tvToastMsg = tvToastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here so that the inflater returns the new root, and bind looks
    // up tv_toast_msg beneath it.
    View root = inflater.inflate(R.layout.toast_custom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomCommonBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvToastMsg";
      TextView tvToastMsg = rootView.findViewById(R.id.tv_toast_msg);
      if (tvToastMsg == null) {
        break missingId;
      }

      return new ToastCustomCommonBinding((LinearLayout) rootView, tvToastMsg);
    }
    // Reached when tv_toast_msg is absent; the message then ends with tvToastMsg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

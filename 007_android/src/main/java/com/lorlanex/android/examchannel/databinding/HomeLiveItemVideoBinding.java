/*
 * Wraps a layout whose root is itself an EcLiveVideoCardView and which has no child views to look
 * up, so the binding carries only that root.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.livechannel.widget.EcLiveVideoCardView;

public final class HomeLiveItemVideoBinding implements ViewBinding {
  @NonNull
  private final EcLiveVideoCardView rootView;

  private HomeLiveItemVideoBinding(@NonNull EcLiveVideoCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EcLiveVideoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_live_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveItemVideoBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView, so without this check a null would pass the cast silently and be
    // stored; instead it is rejected with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of any other type.
    return new HomeLiveItemVideoBinding((EcLiveVideoCardView) rootView);
  }
}

/*
 * Binds the dialog_wheelview_select_data layout, whose root is a LinearLayout, to typed fields for
 * a FrameLayout, the tv_cancel and tv_sure TextViews, and a WheelView. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order and either builds the binding or throws
 * on the first child that is missing. getRoot returns the inflated root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.lorlanex.android.platform.widget.R;

public final class DialogWheelviewSelectDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelviewLearnTime;

  private DialogWheelviewSelectDataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull WheelView wheelviewLearnTime) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelviewLearnTime = wheelviewLearnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelviewSelectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelviewSelectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout's
    // own root rather than the parent. A non-null parent still supplies layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wheelview_select_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelviewSelectDataBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break keeps the name of the first absent view. For
    // example, a layout without tv_sure passes flContainer and tvCancel, then throws with a
    // message ending in tvSure.
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingId = "wheelviewLearnTime";
      WheelView wheelviewLearnTime = rootView.findViewById(R.id.wheelview_learn_time);
      if (wheelviewLearnTime == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogWheelviewSelectDataBinding((LinearLayout) rootView, flContainer, tvCancel,
          tvSure, wheelviewLearnTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

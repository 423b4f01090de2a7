/*
 * Binds the platform_widget_price_view views onto an existing parent. inflate adds the layout's
 * views into parent, then bind finds two TextViews below it, so getRoot returns that parent.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

public final class PlatformWidgetPriceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceNumber;

  @NonNull
  public final TextView priceUnit;

  private PlatformWidgetPriceViewBinding(@NonNull View rootView, @NonNull TextView priceNumber,
      @NonNull TextView priceUnit) {
    this.rootView = rootView;
    this.priceNumber = priceNumber;
    this.priceUnit = priceUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because @NonNull alone does not stop one at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind is given parent and searches there.
    inflater.inflate(R.layout.platform_widget_price_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PlatformWidgetPriceViewBinding bind(@NonNull View rootView) {
    String missingId;
    // price_number is checked before price_unit, so when both are missing only priceNumber appears
    // in the exception message.
    missingId: {
      TextView priceNumber = rootView.findViewById(R.id.price_number);
      if (priceNumber == null) {
        missingId = "priceNumber";
        break missingId;
      }

      TextView priceUnit = rootView.findViewById(R.id.price_unit);
      if (priceUnit == null) {
        missingId = "priceUnit";
        break missingId;
      }

      return new PlatformWidgetPriceViewBinding(rootView, priceNumber, priceUnit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

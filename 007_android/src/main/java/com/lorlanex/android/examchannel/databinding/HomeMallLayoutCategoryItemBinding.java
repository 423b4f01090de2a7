/*
 * Binds home_mall_layout_category_item, a RelativeLayout root with an icon image, a sign image, a
 * sign text and a title text. inflate builds the tree, optionally attaches it to parent, and calls
 * bind. bind looks up the four children in order and builds the binding only once every one is
 * found. No field is reassigned after construction.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallLayoutCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final TextView title;

  private HomeMallLayoutCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull ImageView imageSign, @NonNull TextView textSign,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageSign = imageSign;
    this.textSign = textSign;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallLayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallLayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching waits for the explicit addView. That call
    // runs only when attachToParent is true and throws on a null parent.
    View root = inflater.inflate(R.layout.home_mall_layout_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallLayoutCategoryItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The label lets any failed lookup jump past the constructor to a single throw. Since
    // missingId names the current lookup, a tree with image_icon and image_sign but without
    // text_sign reports textSign.
    missingId: {
      missingId = "imageIcon";
      ImageView imageIcon = rootView.findViewById(R.id.image_icon);
      if (imageIcon == null) {
        break missingId;
      }

      missingId = "imageSign";
      ImageView imageSign = rootView.findViewById(R.id.image_sign);
      if (imageSign == null) {
        break missingId;
      }

      missingId = "textSign";
      TextView textSign = rootView.findViewById(R.id.text_sign);
      if (textSign == null) {
        break missingId;
      }

      missingId = "title";
      // findViewById infers its return type from the variable it is assigned to. A view with this
      // id that is not a TextView therefore fails with ClassCastException at this assignment.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new HomeMallLayoutCategoryItemBinding((RelativeLayout) rootView, imageIcon, imageSign,
          textSign, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

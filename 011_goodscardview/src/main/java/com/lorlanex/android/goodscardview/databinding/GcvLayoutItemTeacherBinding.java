/*
 * Binds the teacher item layout, a LinearLayout holding a round image and a name text, to typed
 * fields. inflate() builds gcv_layout_item_teacher and passes it to bind(), which looks up both
 * children by id. bind() fails with a NullPointerException that names the first child it cannot
 * find.
 */
package com.lorlanex.android.goodscardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class GcvLayoutItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageTeacher;

  @NonNull
  public final TextView textTeacherName;

  private GcvLayoutItemTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageTeacher, @NonNull TextView textTeacherName) {
    this.rootView = rootView;
    this.imageTeacher = imageTeacher;
    this.textTeacherName = textTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcvLayoutItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcvLayoutItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.gcv_layout_item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcvLayoutItemTeacherBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_teacher;
      // findViewById searches the whole subtree, so a view with a matching id nested deeper in the
      // item still passes this check.
      CircleImageView imageTeacher = rootView.findViewById(id);
      if (imageTeacher == null) {
        missingId = "imageTeacher";
        break missingId;
      }

      id = R.id.text_teacher_name;
      TextView textTeacherName = rootView.findViewById(id);
      if (textTeacherName == null) {
        missingId = "textTeacherName";
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind() receives a view of another
      // type.
      return new GcvLayoutItemTeacherBinding((LinearLayout) rootView, imageTeacher,
          textTeacherName);
    }
    // For a view that lacks text_teacher_name, the message ends in "textTeacherName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

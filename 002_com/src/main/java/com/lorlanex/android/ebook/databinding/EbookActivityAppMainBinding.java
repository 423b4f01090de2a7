/*
 * View binding for the ebook_activity_app_main layout: inflate builds the view tree and hands it
 * to bind, which looks up the bottom layout and the uploadMark text view by ID and wraps them
 * together with the ConstraintLayout root. Callers get typed fields instead of repeated
 * findViewById calls, and a layout missing either view fails at bind time rather than later.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomLayout;

public final class EbookActivityAppMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EBookBottomLayout ebBottomLayout;
    @NonNull
    public final TextView uploadMark;

    private EbookActivityAppMainBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull EBookBottomLayout ebBottomLayout,
                                           @NonNull TextView uploadMark) {
        this.rootView = rootView;
        this.ebBottomLayout = ebBottomLayout;
        this.uploadMark = uploadMark;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbookActivityAppMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbookActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so the parent still supplies
        // layout params while bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.ebook_activity_app_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbookActivityAppMainBinding bind(@NonNull View rootView) {
        // Views are checked in order and the first missing one names the NullPointerException, so
        // a layout lacking both reports only ebBottomLayout. The root is cast to ConstraintLayout,
        // so binding a different root type throws ClassCastException.
        String missingId;
        EBookBottomLayout ebBottomLayout = rootView.findViewById(R.id.eb_bottom_layout);
        if (ebBottomLayout == null) {
            missingId = "ebBottomLayout";
        } else {
            TextView uploadMark = rootView.findViewById(R.id.uploadMark);
            if (uploadMark != null) {
                return new EbookActivityAppMainBinding((ConstraintLayout) rootView, ebBottomLayout, uploadMark);
            }
            missingId = "uploadMark";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

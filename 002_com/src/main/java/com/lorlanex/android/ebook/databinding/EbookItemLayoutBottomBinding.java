/*
 * View binding for the ebook_item_layout_bottom layout, exposing its single icon ImageView beside
 * the ConstraintLayout root; inflate builds the tree and bind looks the icon up by ID.
 */
package com.lorlanex.android.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;

public final class EbookItemLayoutBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    private EbookItemLayoutBottomBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbookItemLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbookItemLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is set, so bind gets the item
        // root with the parent's layout params applied.
        View root = inflater.inflate(R.layout.ebook_item_layout_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbookItemLayoutBottomBinding bind(@NonNull View rootView) {
        // With only one required view, a failed lookup throws at once with ivIcon in the
        // NullPointerException message; there is no fallback.
        ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
        if (ivIcon == null) {
            String missingId = "ivIcon";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout, so binding a view of another type throws
        // ClassCastException.
        return new EbookItemLayoutBottomBinding((ConstraintLayout) rootView, ivIcon);
    }
}

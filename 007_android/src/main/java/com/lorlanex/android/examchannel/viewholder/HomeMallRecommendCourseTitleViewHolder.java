/*
 * Holds the recommend title row; it only passes the binding's root view to SectionViewHolder and
 * keeps no reference to the binding or its views.
 */
package com.lorlanex.android.examchannel.viewholder;

import androidx.annotation.NonNull;

import com.lorlanex.android.examchannel.databinding.HomeMallItemRecommendCourseTitleBinding;
import com.lorlanex.android.platform.widgets.SectionViewHolder;

/** The static title row above the recommend cards. */
public class HomeMallRecommendCourseTitleViewHolder extends SectionViewHolder {
    public HomeMallRecommendCourseTitleViewHolder(@NonNull HomeMallItemRecommendCourseTitleBinding binding) {
        super(binding.getRoot());
    }
}

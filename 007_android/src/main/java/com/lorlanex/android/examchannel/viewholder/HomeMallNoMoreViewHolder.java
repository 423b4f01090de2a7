/*
 * Section row with no binding logic of its own; it only hands the given view to SectionViewHolder.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import com.lorlanex.android.platform.widgets.SectionViewHolder;

import org.jetbrains.annotations.NotNull;

public class HomeMallNoMoreViewHolder extends SectionViewHolder {
    public HomeMallNoMoreViewHolder(@NotNull View itemView) {
        super(itemView);
    }
}

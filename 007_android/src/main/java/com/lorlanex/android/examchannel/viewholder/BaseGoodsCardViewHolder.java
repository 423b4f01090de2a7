/*
 * Abstract base for goods card holders in a sectioned list. It requires each subclass to implement
 * refreshTime, which receives a GoodsGroupListBean separately from bind.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.widgets.SectionViewHolder;

import org.jetbrains.annotations.NotNull;

public abstract class BaseGoodsCardViewHolder extends SectionViewHolder {

    public BaseGoodsCardViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public abstract void refreshTime(GoodsGroupListBean data);
}

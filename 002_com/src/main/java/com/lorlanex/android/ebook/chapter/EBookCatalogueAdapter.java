/*
 * Tree-structured catalogue adapter that registers a chapter row provider and a section row
 * provider, maps each node to a view type by its class, and holds the flattened index of the
 * selected row so the owning list can set it and rows can read it.
 */
package com.lorlanex.android.ebook.chapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EBookCatalogueAdapter extends BaseNodeAdapter {

    public EBookCatalogueAdapter(){
        addNodeProvider(new EBookNodeProviderCatalogueChapter());
        addNodeProvider(new EBookNodeProviderCatalogueSection());
    }

    int currentSelectedIndex = -1;
    public int getCurrentSelectedPosition(){
        return currentSelectedIndex;
    }
    public void setCurrentSelectedPosition(int position){
        currentSelectedIndex = position;
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof EBookNodeChapter) {
            return 1;
        } else if (node instanceof EBookNodeSection) {
            return 3;
        }
        return -1;
    }

}

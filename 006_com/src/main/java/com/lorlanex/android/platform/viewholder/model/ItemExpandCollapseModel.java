/*
 * Holds the state behind one expand/collapse row in a Visitable list: an expanded flag, a label
 * and a drawable resource id for each state, the item where expansion starts, and a listener typed
 * by ItemExpandCollapseViewHolder. Every member is a plain getter or setter with no checks, so
 * callers must keep the flag and the label or icon they show in step. type() reports the same TYPE
 * for all instances.
 */
package com.lorlanex.android.platform.viewholder.model;

import androidx.annotation.DrawableRes;

import com.lorlanex.android.platform.model.Visitable;
import com.lorlanex.android.platform.viewholder.ItemExpandCollapseViewHolder;

public class ItemExpandCollapseModel implements Visitable {

    /**
     * A fixed literal returned by type() for every instance, unlike NoMoreModel, whose type is a
     * layout resource id.
     */
    public static final int TYPE = 1087897;

    /**
     * 开始展开时的tag
     */
    private Visitable mExpandStartItem;

    /**
     * 是否是展开状态
     */
    private boolean isExpanded = false;

    /**
     * 展开时的文案
     */
    private String expandString;

    /**
     * 收起时的文案
     */
    private String collapseString;

    /**
     * 收起时icon资源id
     */
    @DrawableRes
    private int collapseIconResourceId;

    /**
     * 展开时icon资源id
     */
    @DrawableRes
    private int expandIconResourceId;

    /**
     * Only stored here. The model never calls it, so whoever reads it through
     * getOnStateChangeListener decides when it fires.
     */
    private ItemExpandCollapseViewHolder.OnStateChangeListener mOnStateChangeListener;

    public Visitable getExpandStartItem() {
        return mExpandStartItem;
    }

    public void setExpandStartItem(Visitable expandStartItem) {
        mExpandStartItem = expandStartItem;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Only flips the flag. Nothing is notified, not even the stored listener.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getExpandString() {
        return expandString;
    }

    public void setExpandString(String expandString) {
        this.expandString = expandString;
    }

    public String getCollapseString() {
        return collapseString;
    }

    public void setCollapseString(String collapseString) {
        this.collapseString = collapseString;
    }

    public ItemExpandCollapseViewHolder.OnStateChangeListener getOnStateChangeListener() {
        return mOnStateChangeListener;
    }

    public void setOnStateChangeListener(ItemExpandCollapseViewHolder.OnStateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    @Override
    public int type() {
        return TYPE;
    }

    public int getCollapseIconResourceId() {
        return collapseIconResourceId;
    }

    public void setCollapseIconResourceId(int collapseIconResourceId) {
        this.collapseIconResourceId = collapseIconResourceId;
    }

    public int getExpandIconResourceId() {
        return expandIconResourceId;
    }

    public void setExpandIconResourceId(int expandIconResourceId) {
        this.expandIconResourceId = expandIconResourceId;
    }
}

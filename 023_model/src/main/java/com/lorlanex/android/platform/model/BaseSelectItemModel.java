/*
 * Holds one selectable item of type V behind a Visitable model; the item may be replaced after
 * construction.
 */
package com.lorlanex.android.platform.model;

/**
 * <p>
 * 备注： 可选择Item的基类
 */
public abstract class BaseSelectItemModel<V extends ISelectItem> implements Visitable {

    protected V mItemInfo;

    public BaseSelectItemModel(V itemInfo) {
        this.mItemInfo = itemInfo;
    }

    public V getItemInfo() {
        return mItemInfo;
    }

    public void setItemInfo(V itemInfo) {
        this.mItemInfo = itemInfo;
    }
}

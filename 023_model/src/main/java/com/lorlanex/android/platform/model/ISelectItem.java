/*
 * Base for selectable items, holding a checked flag and an all-selected override that forces
 * isChecked() to report true.
 */
package com.lorlanex.android.platform.model;

/**
 * <p>
 * 备注： 可选择Item的基类
 */
public abstract class ISelectItem {

    private boolean isChecked = false;

    public abstract int getItemId();

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public boolean isChecked() {
        // The stored flag is left untouched, so turning the override off brings back the earlier
        // checked value.
        if (isAllSelectedState) {
            return true;
        }

        return isChecked;
    }

    //全选视图状态 开启时isChecked()始终返回true
    private boolean isAllSelectedState = false;

    public boolean isAllSelectedState() {
        return isAllSelectedState;
    }

    public void setAllSelectedState(boolean allSelectedState) {
        this.isAllSelectedState = allSelectedState;
    }
}

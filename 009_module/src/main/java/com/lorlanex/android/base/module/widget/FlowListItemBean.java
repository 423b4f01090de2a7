package com.lorlanex.android.base.module.widget;

/**
 * An item of a FlowTextAdapter; a disabled item can't be selected.
 */
public interface FlowListItemBean {
    boolean isEnable();
}

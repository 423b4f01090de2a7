/*
 * View contract that receives its presenter and reports whether it is still active.
 */
package com.lorlanex.android.platform;

public interface BaseView<T> {
    void setPresenter(T presenter);

    boolean isActive();
}

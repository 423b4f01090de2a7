// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
// A view shown below the content while it is pulled up or loading more. A child of the layout
// implementing this becomes its footer; otherwise a small built-in one is used.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    @NonNull View getView();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /** Called when the load ends; returns how long (ms) to wait before the footer slides away. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /** Switches the footer between its normal rows and its "no more data" row. */
    void setNoMoreData(boolean noMoreData);
}

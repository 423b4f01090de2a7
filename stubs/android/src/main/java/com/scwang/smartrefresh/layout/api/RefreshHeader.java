// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
// A view shown above the content while it is pulled down. A child of the layout implementing this
// becomes its header; otherwise a small built-in one is used.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    @NonNull View getView();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /** Called when the refresh ends; returns how long (ms) to wait before the header slides away. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}

// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

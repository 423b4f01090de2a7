// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
// States the layout moves through; header and footer views are told of every change.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}

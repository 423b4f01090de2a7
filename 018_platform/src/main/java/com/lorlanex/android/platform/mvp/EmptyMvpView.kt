/*
 * Extends MvpView with one callback for reporting an empty data list.
 */
package com.lorlanex.android.platform.mvp

interface EmptyMvpView : MvpView {
    fun onGetDataListEmpty();
}

/*
 * Extends BaseView with callbacks to show and dismiss a progress dialog.
 */
package com.lorlanex.android.platform;

public interface BaseMVPProgressView<T> extends BaseView<T> {

    void onShowProgressDialog();

    void onDismissProgressDialog();
}

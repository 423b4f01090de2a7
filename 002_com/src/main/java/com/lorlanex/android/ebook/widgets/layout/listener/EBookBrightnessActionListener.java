/*
 * Callback interface that reports a changed brightness as a single integer.
 */
package com.lorlanex.android.ebook.widgets.layout.listener;

public interface EBookBrightnessActionListener {

    void onBrightnessChange(int brightness);

}

/*
 * Reports a float action width through its single method getActionWidth.
 */
package com.lorlanex.android.ebook.widgets.itemtouchhelper;

public interface Extension {
    float getActionWidth();
}

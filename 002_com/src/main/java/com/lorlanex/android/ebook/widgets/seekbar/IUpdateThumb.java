/*
 * Contract for thumb views whose displayed label text can be replaced at runtime.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

public interface IUpdateThumb {
    void updateThumbText(String text);
}

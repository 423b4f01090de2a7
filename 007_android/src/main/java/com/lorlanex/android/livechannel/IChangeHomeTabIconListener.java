/*
 * Callback that reports whether the user scrolled down, so the home tab icon can change.
 */
package com.lorlanex.android.livechannel;

public interface IChangeHomeTabIconListener {
    void changeHomeTabIcon(boolean isScrollDown);
}

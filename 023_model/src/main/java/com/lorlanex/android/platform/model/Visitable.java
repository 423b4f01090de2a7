package com.lorlanex.android.platform.model;

/**
 * A list item that tells its multi-type adapter which view type shows it.
 */
public interface Visitable {
    int type();
}

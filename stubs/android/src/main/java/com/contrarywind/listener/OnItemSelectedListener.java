// Stand-in for the picker library, written for this project: only what the project's code uses.
package com.contrarywind.listener;

/** Told the index a WheelView settles on after the user scrolls it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

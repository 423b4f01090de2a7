// Stand-in for the picker library, written for this project: only what the project's code uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date picked in a TimePickerView when it returns its data. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

/*
 * Declares saving a keyed value through per-type overloads for String, long, float, int and
 * double, plus access to a common SharedPreferences instance.
 */
package com.lorlanex.android.service;

import android.content.Context;
import android.content.SharedPreferences;

public interface IPrefService {

    /**
     * Overloads are resolved by the static type of value, so an int literal selects the int
     * version, not the long one.
     */
    void savePref(Context context, String key, String value);

    void savePref(Context context, String key, long value);

    void savePref(Context context, String key, float value);

    void savePref(Context context, String key, int value);

    void savePref(Context context, String key, double value);

    SharedPreferences getCommonPreference();
}

/*
 * Resolves a theme attribute to a colour int or a drawable; an attribute that doesn't resolve
 * gives 0 or null.
 */
package com.lorlanex.android.skin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Reads a colour or a drawable from a theme attribute. */
public class QMUIResHelper {

    public static int getAttrColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            // A value that points at another attribute is resolved again through the same theme.
            return getAttrColor(theme, value.data);
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A colour resource is read with the theme; otherwise the raw data is returned.
        return value.resourceId != 0 ? theme.getResources().getColor(value.resourceId, theme) : value.data;
    }

    public static Drawable getAttrDrawable(Context context, Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // Also null when the attribute holds no resource, such as a plain colour value.
        if (!theme.resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }
}

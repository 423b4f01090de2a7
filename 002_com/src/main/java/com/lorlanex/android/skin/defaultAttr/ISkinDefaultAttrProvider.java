package com.lorlanex.android.skin.defaultAttr;

import androidx.collection.SimpleArrayMap;

/** A view's default skin attributes: a name ("background", "border", …) to a theme attribute. */
public interface ISkinDefaultAttrProvider {
    SimpleArrayMap<String, Integer> getDefaultSkinAttrs();
}

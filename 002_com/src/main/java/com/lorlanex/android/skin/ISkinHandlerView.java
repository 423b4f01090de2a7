package com.lorlanex.android.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

/** A view that sets its own colours and images from the theme of the skin being applied. */
public interface ISkinHandlerView {
    void handle(@NonNull SkinManager manager, int skinIndex, @NonNull Resources.Theme theme,
                @Nullable SimpleArrayMap<String, Integer> attrs);
}

/*
 * Keeps a table of themes by skin index and a list of weakly held views. changeSkin records the
 * chosen index and walks each live view's tree, so every ISkinHandlerView in it sets itself from
 * that theme, with its default attributes when it provides them. register applies the current
 * theme at once, and cleared references are dropped whenever the list is walked.
 */
package com.lorlanex.android.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanex.android.skin.defaultAttr.ISkinDefaultAttrProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Skins by index, each a theme style. changeSkin applies the chosen theme to every registered view
 * and the views inside it: each ISkinHandlerView sets itself from the theme.
 */
public class SkinManager {
    private static SkinManager sDefaultInstance;

    private final Context mContext;
    private final SparseArray<Resources.Theme> mSkins = new SparseArray<>();
    /**
     * Weak references, so the list does not keep views alive; a cleared one is removed the next
     * time changeSkin or unRegister walks the list.
     */
    private final List<WeakReference<View>> mViews = new ArrayList<>();
    private int mCurrentSkin = -1;

    private SkinManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SkinManager defaultInstance(Context context) {
        // A call with a different application context replaces the instance, and the old one's
        // skins and views are left behind.
        if (sDefaultInstance == null || sDefaultInstance.mContext != context.getApplicationContext()) {
            sDefaultInstance = new SkinManager(context);
        }
        return sDefaultInstance;
    }

    public void addSkin(int index, int styleRes) {
        Resources.Theme theme = mContext.getResources().newTheme();
        // Each skin is a fresh theme from the app's resources with the style forced over it;
        // adding an index again replaces the earlier theme.
        theme.applyStyle(styleRes, true);
        mSkins.put(index, theme);
    }

    public int getCurrentSkin() {
        return mCurrentSkin;
    }

    public Resources.Theme getCurrentTheme() {
        // Null until changeSkin picks an added index, unless a skin was added under -1.
        return mSkins.get(mCurrentSkin);
    }

    /** Applies skin index to the registered views; an index never added is ignored. */
    public void changeSkin(int index) {
        if (mSkins.get(index) == null) {
            return;
        }
        mCurrentSkin = index;
        for (Iterator<WeakReference<View>> it = mViews.iterator(); it.hasNext(); ) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                dispatch(view, mSkins.get(index));
            }
        }
    }

    /** The view (and its children) follows the skin from now on, starting with the current one. */
    public void register(View view) {
        // A view that is already registered is left alone and is not skinned again.
        for (WeakReference<View> ref : mViews) {
            if (ref.get() == view) {
                return;
            }
        }
        mViews.add(new WeakReference<>(view));
        Resources.Theme theme = getCurrentTheme();
        if (theme != null) {
            dispatch(view, theme);
        }
    }

    public void unRegister(View view) {
        for (Iterator<WeakReference<View>> it = mViews.iterator(); it.hasNext(); ) {
            View v = it.next().get();
            if (v == null || v == view) {
                it.remove();
            }
        }
    }

    private void dispatch(View view, Resources.Theme theme) {
        // Depth first: a view handles the theme before its children, and the index passed is
        // mCurrentSkin, so register sends the current skin's index.
        if (view instanceof ISkinHandlerView) {
            ((ISkinHandlerView) view).handle(this, mCurrentSkin, theme,
                    view instanceof ISkinDefaultAttrProvider ? ((ISkinDefaultAttrProvider) view).getDefaultSkinAttrs() : null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatch(group.getChildAt(i), theme);
            }
        }
    }
}

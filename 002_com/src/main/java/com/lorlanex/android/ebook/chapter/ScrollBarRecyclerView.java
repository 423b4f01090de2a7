/*
 * RecyclerView base that attaches a FastScroller built from selector thumb and track drawables
 * plus dimension resources for thickness, minimum range and margin, and that swaps the vertical
 * thumb drawable when the skin system calls handle. The constructors chain to the three-argument
 * one, so every instance, including subclasses, gets its fast scroller before any subclass setup
 * runs. Skin changes touch only the vertical thumb; the track and horizontal drawables keep the
 * ones loaded at construction.
 */
package com.lorlanex.android.ebook.chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.FastScroller;
import com.lorlanex.android.skin.ISkinHandlerView;
import com.lorlanex.android.skin.SkinManager;

public class ScrollBarRecyclerView extends RecyclerView implements ISkinHandlerView {

    public ScrollBarRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollBarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Thumb drawables are cast to StateListDrawable, so the thumb resources must be state-list
        // selectors or construction fails with a ClassCastException. The same resources serve both
        // axes but are fetched separately for each.
        @SuppressLint("UseCompatLoadingForDrawables") StateListDrawable verticalThumb = (StateListDrawable) context.getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb);
        @SuppressLint("UseCompatLoadingForDrawables") Drawable verticalTrack = context.getResources().getDrawable(R.drawable.ebook_selector_bg_scrollbar);
        @SuppressLint("UseCompatLoadingForDrawables")StateListDrawable horizontalThumb = (StateListDrawable) context.getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb);
        @SuppressLint("UseCompatLoadingForDrawables")Drawable horizontalTrack = context.getResources().getDrawable(R.drawable.ebook_selector_bg_scrollbar);

        initCustomFastScroller(verticalThumb, verticalTrack, horizontalThumb, horizontalTrack);
    }

    /**
     * Package-private and set only by initCustomFastScroller; handle checks it for null before
     * use.
     */
    FastScroller fastScroller;

    /**
     * Initializes a fast scroller with custom drawables
     */
    void initCustomFastScroller(StateListDrawable verticalThumbDrawable,
                                Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable,
                                Drawable horizontalTrackDrawable) {
        // All four drawables are required; any null aborts with IllegalArgumentException before
        // the FastScroller is created.
        if (verticalThumbDrawable == null || verticalTrackDrawable == null ||
                horizontalThumbDrawable == null || horizontalTrackDrawable == null) {
            throw new IllegalArgumentException(
                    "Trying to set fast scroller without both required drawables.");
        }

        Resources resources = getContext().getResources();

        // Thickness and minimum range are rounded to whole pixels by getDimensionPixelSize, while
        // the margin is truncated by getDimensionPixelOffset.
        fastScroller = new FastScroller(this, verticalThumbDrawable, verticalTrackDrawable,
                horizontalThumbDrawable, horizontalTrackDrawable,
                resources.getDimensionPixelSize(R.dimen.ebook_fastscroll_default_thickness),
                resources.getDimensionPixelSize(R.dimen.ebook_fastscroll_minimum_range),
                resources.getDimensionPixelOffset(R.dimen.ebook_fastscroll_margin));
    }

    /**
     * Called by the skin manager with the active skin index; theme and skinAttrs are not read
     * here.
     */
    @Override
    public void handle(@NonNull SkinManager manager, int skinEngineIndex, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> skinAttrs) {
        if (fastScroller == null){
            return;
        }
        //替换fastScroller垂直方向的拖动滑块资源
        if (skinEngineIndex == 1){
            @SuppressLint("UseCompatLoadingForDrawables") StateListDrawable verticalThumb = (StateListDrawable) getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb);
            fastScroller.setVerticalThumbDrawable(verticalThumb);
        } else if (skinEngineIndex == 2){
            @SuppressLint("UseCompatLoadingForDrawables") StateListDrawable verticalThumb = (StateListDrawable) getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb_yellow);
            fastScroller.setVerticalThumbDrawable(verticalThumb);
        } else if (skinEngineIndex == 3){
            @SuppressLint("UseCompatLoadingForDrawables") StateListDrawable verticalThumb = (StateListDrawable) getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb_black);
            fastScroller.setVerticalThumbDrawable(verticalThumb);
        }
    }
}

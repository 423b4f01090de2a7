package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for {@link LoopViewPager}. With more than one real page it exposes
 * {@code realCount + 2} inner pages: inner 0 shows the last real page, inner 1..realCount the real
 * pages, and inner realCount + 1 the first real page again, so the pager can wrap around. With zero
 * or one real page, inner and real positions are the same.
 *
 * @param <T> page data type
 */
public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    private List<T> mDataList;
    private final OnPageClickListener<T> mOnPageClickListener;

    /**
     * Optional click callback for a page, given the real position and its data.
     */
    public interface OnPageClickListener<T> {
        void onPageClick(int realPosition, T data);
    }

    /**
     * @param listener may be null. When set, it becomes the click listener of every page view
     *                 returned by {@link #onInstantiateItem} (replacing one set there).
     */
    public LoopPagerAdapter(Context context, List<T> dataList, OnPageClickListener<T> listener) {
        mDataList = dataList != null ? new ArrayList<T>(dataList) : new ArrayList<T>();
        mOnPageClickListener = listener;
    }

    /**
     * Replaces the data. Call {@link #notifyDataSetChanged()} afterwards.
     */
    public void setData(List<T> dataList) {
        mDataList = dataList != null ? new ArrayList<T>(dataList) : new ArrayList<T>();
    }

    public int getRealCount() {
        return mDataList.size();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount + 2 : realCount;
    }

    /**
     * Inner (adapter) position to real (data) position.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount <= 1) {
            return 0;
        }
        return LoopViewPager.toRealPosition(position, realCount);
    }

    /**
     * Real (data) position to inner (adapter) position.
     */
    public int toInnerPosition(int realPosition) {
        return getRealCount() > 1 ? realPosition + 1 : realPosition;
    }

    /**
     * Creates the page for the real position, adds it to {@code container} and returns the key
     * object ({@link #isViewFromObject} must recognise it).
     */
    protected abstract Object onInstantiateItem(ViewGroup container, int position, T data);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        final T data = realPosition < mDataList.size() ? mDataList.get(realPosition) : null;
        Object object = onInstantiateItem(container, realPosition, data);
        if (mOnPageClickListener != null && object instanceof View) {
            ((View) object).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPageClickListener.onPageClick(realPosition, data);
                }
            });
        }
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * Pages are always rebuilt on {@link #notifyDataSetChanged()}, since the data may have been
     * swapped with {@link #setData}.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

/*
 * Estimates how far a staggered grid has scrolled vertically by adding the hidden top part of the
 * first visible item to the cached heights of the items before it. It also sets a flag once that
 * offset passes a configured distance. Heights are cached per position across calls, and the first
 * non-full-span position found is kept until reset() clears it.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class OffsetStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
	/**
	 * Item heights by adapter position; a stored 0 counts as unknown and is refilled, and reset()
	 * leaves entries in place.
	 */
	private Map<Integer,Integer> heightMap = new HashMap<>();
	/**
	 * First position found that is not full span; while it is -1, every earlier item is summed.
	 */
	private int staggerPos = -1;
	/**
	 * Distance that sets the beyond flag; stays -1 when built from XML.
	 */
	private int mMaxSlideDy = -1;
	private boolean mIsGoBeyond = false;
	int min;

	public OffsetStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public OffsetStaggeredGridLayoutManager(int maxSlideDy, int spanCount, int orientation) {
		super(spanCount, orientation);
		mMaxSlideDy = maxSlideDy;
	}

	public boolean isGoBeyond() {
		return mIsGoBeyond;
	}

	public void reset() {
		mIsGoBeyond = false;
		staggerPos = -1;
		total = 0;
	}



	public void setTotal(int total) {
	}

	int total;

	public int computeVerticalScrollOffset() {
		if (getChildCount() == 0) {
			return 0;
		}
		try {
			mIsGoBeyond = false;
			int[] firstVisibleItems = null;
			firstVisibleItems = findFirstVisibleItemPositions(firstVisibleItems);
			int total = 0;
			if (firstVisibleItems != null && firstVisibleItems.length > 0) {

				int firstPos = -1;
				for (int pos : firstVisibleItems) {
					// Takes the smallest non-negative position across the spans, so {4, 3} gives
					// 3.
					if (pos >= 0 && (firstPos < 0 || pos < firstPos)) {
						firstPos = pos;
					}
				}
				final int firstVisibleItem = firstPos;
				View firstVisiableView = findViewByPosition(firstVisibleItem);
				if ((heightMap.get(firstVisibleItem) == null || heightMap.get(firstVisibleItem) == 0) && firstVisiableView != null) {
					heightMap.put(firstVisibleItem, firstVisiableView.getHeight());
				}
				// A view whose top sits at y=-40 adds 40 pixels.
				int firstOffset = (int) - firstVisiableView.getY();
				total += firstOffset;
				if (staggerPos < 0) {
					Object layoutParams = firstVisiableView.getLayoutParams();
					if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
						StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
						if (!params.isFullSpan() && staggerPos == -1) {
							staggerPos = firstVisibleItem;
						}
					}
				}
				for (int i = 0; i < firstVisibleItem; i++) {
					boolean countFlag = i <= staggerPos || staggerPos == -1;
					if (countFlag) {
						if (heightMap.get(i) == null || heightMap.get(i) == 0) {
							// An unknown height is estimated with the first visible view's height.
							heightMap.put(i, findViewByPosition(firstVisibleItem).getHeight());
						}
						int itemHeight = heightMap.get(i) == null ? 0 : heightMap.get(i);
						total += itemHeight;
					}
				}
				mIsGoBeyond = total >= mMaxSlideDy;
				if (mMaxSlideDy > total) {
					// With max 1000, total 400 and a 200-pixel item at staggerPos, size is 3 and
					// the flag turns on once the first visible item is at least one past
					// staggerPos.
					if (staggerPos >= 0 && heightMap.get(staggerPos) != null && heightMap.get(staggerPos) > 0) {
						//小于滚动不会越过一个 item
						int size = (mMaxSlideDy - total) / heightMap.get(staggerPos);
						//如果滚过的 item 大于一半
						mIsGoBeyond = firstVisibleItem >= staggerPos + size / 2;
					} else {
						mIsGoBeyond = false;
					}
				} else {
					mIsGoBeyond = true;
				}
			}
			return total;
		} catch (Exception e) {
			// Any exception during the walk reports an offset of 0.
			return 0;
		}
	}
}

/*
 * A flow layout of tags that lets several be selected at once, up to mSelectedMax when that value
 * is positive. setAdapter takes the adapter's selected set as the selection and calls
 * changeAdapter. changeAdapter rebuilds every child as a TagView wrapper, restores its checked
 * state and routes each wrapper's click into doSelect. doSelect toggles a tag, keeps the set of
 * selected ids in step with the checked views and reports a copy to the select listener. At the
 * limit, removePreFirstSelected can uncheck one selected tag to make room: always for a limit of
 * one, and for other limits only when the remove-earliest flag is set.
 */
package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 可多选的 Tag 组件，达到最大选中数时可移除最早选中的标签
 */
public class MultiTagFlowLayout extends TagFlowLayout{
    //达到最大选中数时，是否移除最早被选中的标签再选中新标签
    protected boolean isRemvoeEarliestWhenUpToMax = false;

    public MultiTagFlowLayout(Context context, AttributeSet attrs,
                              int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public MultiTagFlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MultiTagFlowLayout(Context context)
    {
        super(context);
    }

    /**
     * Registers this layout for the adapter's data-changed callback and takes the adapter's
     * selected set as the selection before rebuilding, so changeAdapter can mark already selected
     * ids as checked.
     */
    public void setAdapter(TagAdapter adapter)
    {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView = adapter.getSelectedSet();
        changeAdapter();
    }

    /**
     * @param isRemvoeEarliestWhenUpToMax 达到上限时移除最早选中者并选中最新
     */
    public void setRemvoeEarliestWhenUpToMax(boolean isRemvoeEarliestWhenUpToMax) {
        this.isRemvoeEarliestWhenUpToMax = isRemvoeEarliestWhenUpToMax;
    }

    @Override
    protected void doSelect(TagView child, int position, boolean isUserOperation) {
        // A disabled position never changes the selection; the adapter is told of the click
        // instead, and the select listener below is still notified.
        boolean flag = mTagAdapter.isEnable(position);
        if (!flag) {
            this.mTagAdapter.onUnableClicked(position, isUserOperation);
        } else if (!child.isChecked()) {
            // Single-choice case: with a limit of one and one tag already chosen, the old tag is
            // unchecked and the new one checked, so a click swaps the choice instead of being
            // refused.
            if(mSelectedMax == 1 && mSelectedView.size() == 1) {
                removePreFirstSelected();
                setChildChecked(position, child);
                this.mSelectedView.add(mTagAdapter.getIdByPosition(position));
            } else {
                int selectedCountRemoved = -1;
                // Example with a limit of 3 and 3 selected: if the flag is set, one tag is
                // removed, the size drops to 2 and the new tag is added. If the flag is off, or no
                // child view was found for the removal, the size is still 3 and the next check
                // returns.
                if(isUpToMax() && isRemvoeEarliestWhenUpToMax) {
                    selectedCountRemoved = removePreFirstSelected();
                }
                if (this.isUpToMax()) {
                    // Returning here skips the listener call, so a refused selection is not
                    // reported.
                    return;
                }
                this.setChildChecked(position, child);
                this.mSelectedView.add(mTagAdapter.getIdByPosition(position));
            }
        } else {
            this.setChildUnChecked(position, child);
            // The selection stores ids from getIdByPosition, not positions; removePreFirstSelected
            // maps them back with getPositionById.
            this.mSelectedView.remove(mTagAdapter.getIdByPosition(position));
        }

        if(null != this.mOnSelectListener) {
            // The listener receives a new HashSet copy, so changes it makes to that set do not
            // alter the layout's selection.
            this.mOnSelectListener.onSelected(this, new HashSet(this.mSelectedView));
        }
    }

    /**
     * Rebuilds all children from the adapter; removeAllViews first drops the old views together
     * with their click listeners.
     */
    protected void changeAdapter() {
        MultiTagFlowLayout.this.removeAllViews();
        TagAdapter adapter = mTagAdapter;
        TagView tagViewContainer = null;
        // Fetched before the views are rebuilt and merged into the selection only after the loop.
        HashSet preCheckedList = mTagAdapter.getPreCheckedList();

        for (int i = 0; i < adapter.getCount(); i++)
        {
            View tagView = adapter.getView(MultiTagFlowLayout.this, i, adapter.getItem(i));

            tagViewContainer = new TagView(getContext());
            // The inner view mirrors the wrapper's drawable state, so the adapter's view can style
            // itself from the wrapper's checked flag.
            tagView.setDuplicateParentStateEnabled(true);

            //优先使用子 View 自身的 LayoutParams，否则使用带 5dp 边距的默认值
            if(tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                lp.setMargins(dip2px(getContext(), 5),
                        dip2px(getContext(), 5),
                        dip2px(getContext(), 5),
                        dip2px(getContext(), 5));
                tagViewContainer.setLayoutParams(lp);
            }

            // The inner view is forced to fill the wrapper, whose size and margins were set in the
            // step above.
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tagView.setLayoutParams(lp);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Clicks fall through the non-clickable inner view to the wrapper's listener.
            tagView.setClickable(false);
            final TagView finalTagViewContainer = tagViewContainer;
            final int position = i;
            // Disabled positions get neither setChildChecked nor setChildUnChecked, so they keep
            // the wrapper's default state.
            if (mTagAdapter.isEnable(position))
            {
                if (mTagAdapter.isSetSelected(i, adapter.getItem(i))
                        || mSelectedView.contains(mTagAdapter.getIdByPosition(i)))
                {
                    setChildChecked(position, tagViewContainer);
                } else
                {
                    setChildUnChecked(position, tagViewContainer);
                }
            }

            tagViewContainer.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // doSelect runs before the tag click listener, so that listener sees the
                    // selection already updated.
                    doSelect(finalTagViewContainer ,position, true);
                    if (mOnTagClickListener != null)
                    {
                        mOnTagClickListener.onTagClick(finalTagViewContainer, position,
                                MultiTagFlowLayout.this);
                    }
                }
            });
        }

        // Pre-checked ids join the selection without touching any view. The checked look comes
        // from isSetSelected or the kept selection above.
        mSelectedView.addAll(preCheckedList);

    }

    private boolean isUpToMax()
    {
        // A limit of zero or less means no limit: with mSelectedMax 0 this is always false.
        return mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax;
    }

    /**
     * 移除最早选中者
     * @return 被移除标签的位置，失败时为 -1 或查找到的位置
     */
    protected int removePreFirstSelected() {
        // Takes whichever id the selection's iterator yields first, maps it to a position and
        // unchecks that child. On an empty selection next() throws NoSuchElementException, which
        // the catch logs, and the method returns -1.
        int preposition = -1;
        try {
            Iterator iterator = mSelectedView.iterator();
            Integer preIndexIdInteger = (Integer) iterator.next();
            preposition = mTagAdapter.getPositionById(preIndexIdInteger.intValue());
            TagView pre = (TagView) getChildAt(preposition);
            // When no child exists at the mapped position the id stays selected, so the caller's
            // isUpToMax check still refuses the new tag.
            if (pre != null) {
                setChildUnChecked(preposition, pre);
                mSelectedView.remove(preIndexIdInteger);
            } else {
                Log.e("TAG", "MultiTagFlowLayout removePreFirstSelected pre-----空:" + mTagAdapter.getTitleString());
            }
        } catch (Exception e) {
            Log.e("TAG", "MultiTagFlowLayout removePreFirstSelected Exception:" + e.getMessage());
        }

        // The result is the mapped position even when no child was found there, so a non-negative
        // return does not prove that a tag was removed.
        return preposition;
    }
}

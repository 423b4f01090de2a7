package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of selectable tags supplied by a {@link TagAdapter}. Each tag view is
 * wrapped in a {@link TagView}; child index equals adapter position. The selection holds adapter
 * ids ({@link TagAdapter#getIdByPosition(int)}) in selection order. {@code mSelectedMax} limits
 * it (0 or less: no limit; 1: a new tap replaces the current choice).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    protected TagAdapter mTagAdapter;
    protected Set<Integer> mSelectedView = new LinkedHashSet<>();
    protected int mSelectedMax = -1;
    protected OnSelectListener mOnSelectListener;
    protected OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        /**
         * @param selectPosSet a copy of the selected ids
         */
        void onSelected(TagFlowLayout parent, Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, TagFlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /** Selection limit: 0 or less means no limit. */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Attaches the adapter, starts from an empty selection and builds the tags.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * Rebuilds all tags: one {@link TagView} per adapter item, checked when
     * {@link TagAdapter#isSetSelected} says so or its id is already selected; then the pre-checked
     * ids join the selection.
     */
    protected void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        if (adapter == null) {
            return;
        }
        HashSet preCheckedList = adapter.getPreCheckedList();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);

            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = dip2px(getContext(), 5);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            tagView.setClickable(false);

            final int position = i;
            if (adapter.isEnable(position)) {
                if (adapter.isSetSelected(position, adapter.getItem(position))
                        || mSelectedView.contains(adapter.getIdByPosition(position))) {
                    setChildChecked(position, tagViewContainer);
                } else {
                    setChildUnChecked(position, tagViewContainer);
                }
            }

            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position, true);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
        mSelectedView.addAll(preCheckedList);
    }

    /**
     * Toggles the tag at {@code position}. A disabled tag only reports
     * {@link TagAdapter#onUnableClicked}. Checking is refused when the limit is reached, except with
     * a limit of one, where the previous choice is unchecked first. The select listener gets a copy
     * of the selection after every change (and after a disabled click).
     */
    protected void doSelect(TagView child, int position, boolean isUserOperation) {
        if (!mTagAdapter.isEnable(position)) {
            mTagAdapter.onUnableClicked(position, isUserOperation);
        } else if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preId = mSelectedView.iterator().next();
                int prePosition = mTagAdapter.getPositionById(preId);
                View pre = getChildAt(prePosition);
                if (pre instanceof TagView) {
                    setChildUnChecked(prePosition, (TagView) pre);
                }
                mSelectedView.remove(preId);
                setChildChecked(position, child);
                mSelectedView.add(mTagAdapter.getIdByPosition(position));
            } else {
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                setChildChecked(position, child);
                mSelectedView.add(mTagAdapter.getIdByPosition(position));
            }
        } else {
            setChildUnChecked(position, child);
            mSelectedView.remove(mTagAdapter.getIdByPosition(position));
        }

        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(this, new HashSet<Integer>(mSelectedView));
        }
    }

    protected void setChildChecked(int position, TagView view) {
        view.setChecked(true);
    }

    protected void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
    }

    /**
     * The adapter's data changed: rebuild the tags. The selection (ids) is kept.
     */
    @Override
    public void onChanged() {
        changeAdapter();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Joins a TextView and an arrow ImageView into a checkable dropdown title that drives a
 * FilterView. Checking sets the checked icon and slides the filter in; unchecking restores the
 * other icon and slides it out. setFilterView has to be called first, because setChecked throws
 * when no filter is set. While the title is unavailable, checking does nothing, the arrow is
 * hidden and the text uses the unavailable colour.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lorlanex.android.platform.widget.R;

public class CheckTitle implements Checkable {
    private FilterView mFilterView;

    private Context context;
    private TextView mTv;
    private ImageView mIv;

    /**
     * Gates setChecked and toggle; while false, mIsChecked and the icon stay as they were.
     */
    private boolean available = true;
    private int mCheckedIconResourceId = R.mipmap.platform_ic_title_arrow_checked;
    private int mNoCheckedIconResourceId = R.mipmap.platform_ic_title_arrow_normal;
    private boolean mIsChecked;

    /**
     * Zero means unset, which makes available() fall back to resource colours, so fully
     * transparent can't be chosen here.
     */
    private int mAvailableTextColor;
    private int mUnavailableTextColor;

    public CheckTitle(Context context, TextView mTv, ImageView mIv) {
        // Both views are required; the context is not checked.
        if (null == mIv || null == mTv) {
            throw new RuntimeException("cant null");
        }
        this.mTv = mTv;
        this.mIv = mIv;
        this.context = context;
    }

    public void setFilterView(FilterView mFilterView) {
        this.mFilterView = mFilterView;
        // This sets an empty start listener on the filter and replaces any listener already set on
        // it.
        mFilterView.setOnAnimationStartListener(new FilterView.OnAnimationStartListener() {
            @Override
            public void onMoveIn(View content) {

            }

            @Override
            public void onMoveOut(View content) {

            }
        });
    }

    public void setText(CharSequence charSequence) {
        this.mTv.setText(charSequence);
    }

    public String getCheckedText() {
        return this.mTv.getText().toString();
    }

    public void setText(@StringRes int resId) {
        this.mTv.setText(resId);
    }

    @Override
    public void setChecked(boolean checked) {
        if (available) {
            if (null == mFilterView) {
                throw new RuntimeException("cant null");
            }
            if (checked) {
                mIsChecked = true;
                mIv.setImageResource(mCheckedIconResourceId);
                mFilterView.in();
            } else {
                mIsChecked = false;
                mIv.setImageResource(mNoCheckedIconResourceId);
                mFilterView.out();
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        if (available) {
            // A toggle is ignored while the filter is animating, so quick taps can't start a
            // reverse animation midway; with no filter set, it goes on to setChecked, which
            // throws.
            if (null == mFilterView || !mFilterView.isWorking()) {
                setChecked(!mIsChecked);
            }
        }

    }

    /**
     * Changes only arrow visibility and text colour; the checked state and an open filter are left
     * as they are.
     */
    public void available(boolean available) {
        this.available = available;
        if (available) {
            mIv.setVisibility(View.VISIBLE);
            if (mAvailableTextColor != 0) {
                mTv.setTextColor(mAvailableTextColor);
            } else {
                mTv.setTextColor(context.getResources().getColor(R.color.primary_black));
            }
        } else {
            mIv.setVisibility(View.GONE);
            if (mUnavailableTextColor != 0) {
                mTv.setTextColor(mUnavailableTextColor);
            } else {
                mTv.setTextColor(context.getResources().getColor(R.color.primary_gray));
            }
        }

    }

    /**
     * Takes effect at the next setChecked; the icon already shown stays.
     */
    public void setCheckedIconResourceId(int checkedIconResourceId) {
        mCheckedIconResourceId = checkedIconResourceId;
    }

    /*
    * 设置未选中时的图标
    * */
    public void setNoCheckedIconResourceId(int noCheckedIconResourceId) {
        mNoCheckedIconResourceId = noCheckedIconResourceId;
    }

    public void setAvailableTextColor(int availableTextColor) {
        mAvailableTextColor = availableTextColor;
    }

    public void setUnavailableTextColor(int unavailableTextColor) {
        mUnavailableTextColor = unavailableTextColor;
    }
}

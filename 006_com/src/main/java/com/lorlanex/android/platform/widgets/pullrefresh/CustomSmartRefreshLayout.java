/*
 * A SmartRefreshLayout subclass that exposes some protected state and calls to outside code. It
 * also hides the enclosing HqwxRefreshLayout's own "no more" view once the spinner offset passes
 * 300.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {

    private int mSecondCategoryId;


    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategoryId(int secondCategoryId){
        mSecondCategoryId = secondCategoryId;
    }

    /**
     * Starts an automatic refresh with no delay, the layout's rebound duration and a drag rate of
     * 1.1, passing true for animation only.
     */
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(0 , mReboundDuration,1.1f, true);
    }

    @Override
    protected void moveSpinnerInfinitely(float spinner) {
        // Acts only when the parent is an HqwxRefreshLayout; under any other parent the offset is
        // just passed on.
        if(spinner > 300){
          if(getParent() != null && getParent() instanceof HqwxRefreshLayout) {
              ((HqwxRefreshLayout)getParent()).hideBottomNoMoreLayout();
          }
        }

        super.moveSpinnerInfinitely(spinner);
    }

    public void setLodingState() {
        notifyStateChanged(RefreshState.Loading);
    }

    public void setNoneState(){
        notifyStateChanged(RefreshState.None);
    }

    public boolean canLoadMore() {
        return mEnableLoadMore;
    }
}

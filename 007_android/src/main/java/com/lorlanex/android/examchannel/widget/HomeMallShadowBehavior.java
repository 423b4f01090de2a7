/*
 * Shrinks the attached child's height as a nested scroll moves content up, and regrows it as
 * content moves back down. totalDyConsumed sums all consumed vertical scroll, and the regrown
 * height is mChildHeight minus that sum. mChildHeight comes from the behavior_areaHeight
 * attribute, which defaults to 458dp.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.utils.DisplayUtils;

public class HomeMallShadowBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = "HomeMallShadowBehavior";

    /**
     * Running sum of consumed vertical scroll; it can dip below zero and is reset to 0 on a
     * downward scroll.
     */
    private int totalDyConsumed;

    /**
     * Full height of the child when expanded; with the no-argument constructor it stays 0.
     */
    private int mChildHeight;

    public HomeMallShadowBehavior() {
    }

    public HomeMallShadowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeMallShadowBehavior_Params);
        mChildHeight = typedArray.getDimensionPixelSize(R.styleable.HomeMallShadowBehavior_Params_behavior_areaHeight,
                DisplayUtils.dip2px(context, 458));
        typedArray.recycle();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts every nested scroll on either axis.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type,
                               @NonNull int[] consumed) {
        totalDyConsumed += dyConsumed;
        if (dyConsumed > 0) {
            // 上滑收起
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int originalHeight = layoutParams.height;
            // Subtracts from the current height, not from mChildHeight; for example, 300 with dy
            // 40 gives 260. Any result of 0 or less, including one computed from MATCH_PARENT or
            // WRAP_CONTENT, becomes 0.
            int targetHeight = originalHeight - dyConsumed;
            layoutParams.height = (targetHeight > 0) ? targetHeight : 0;
            child.setLayoutParams(layoutParams);
        } else if (dyConsumed < 0) {
            // 下滑展开
            if (totalDyConsumed < 0) {
                totalDyConsumed = 0;
            }
            // For example, mChildHeight 1374 and a total of 1000 give a height of 374; past
            // mChildHeight the height is left unchanged.
            if (totalDyConsumed <= mChildHeight) {
                int visibleChildHeight = mChildHeight - totalDyConsumed;
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                layoutParams.height = visibleChildHeight;
                child.setLayoutParams(layoutParams);
            }
        }
    }
}

/*
 * Places the settings-row children declared in XML between two divider views inside a vertical
 * LinearLayout. The constructor creates both dividers and applies the op_ attributes to them: a
 * shared height, a shared color, and op_position flags that hide one of them. onFinishInflate then
 * moves the bottom divider after the inflated children.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：用于做设置项的布局
 */

public class OptionItemLayout extends LinearLayout {

    /**
     * These are tested as bits in the constructor. A value with neither bit set leaves both
     * dividers visible.
     */
    public final static int POSITION_START = 1;
    public final static int POSITION_END = 1 << 1;

    @IntDef(value = { POSITION_START, POSITION_END })
    @Retention(RetentionPolicy.SOURCE)
    public @interface POSITION {

    }

    private View mTopDivider;
    private View mBottomDivider;


    public OptionItemLayout(Context context) {
        this(context, null);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both dividers are added here, before any children from XML; onFinishInflate moves the
        // bottom one below those children.
        setOrientation(VERTICAL);
        mTopDivider = new View(context);
        mBottomDivider = new View(context);
        // The dividers have zero height until op_dividerHeight is set.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        addView(mTopDivider, layoutParams);
        addView(mBottomDivider, layoutParams);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OptionItemLayout);
        int indexCount = ta.getIndexCount();
        // getIndex visits only the attributes present in XML, so an attribute that is not set
        // leaves the dividers as they were created.
        for (int index = 0; index < indexCount; index++) {
            int attr = ta.getIndex(index);
            if (attr == R.styleable.OptionItemLayout_op_dividerHeight) {
                int dividerHeight = (int)ta.getDimension(attr, 1);
                layoutParams = mTopDivider.getLayoutParams();
                layoutParams.height = dividerHeight;
                mTopDivider.setLayoutParams(layoutParams);
                layoutParams = mBottomDivider.getLayoutParams();
                layoutParams.height = dividerHeight;
                mBottomDivider.setLayoutParams(layoutParams);
            } else if (attr == R.styleable.OptionItemLayout_op_dividerColor) {
                int dividerColor = ta.getColor(attr, 0x00000000);
                mTopDivider.setBackgroundColor(dividerColor);
                mBottomDivider.setBackgroundColor(dividerColor);
            } else if (attr == R.styleable.OptionItemLayout_op_position) {
                int position = ta.getInt(attr, 0);
                // START hides the bottom divider and END hides the top one. With both bits set
                // only the START branch runs, so only the bottom divider is hidden.
                if ((position & POSITION_START) != 0) {
                    mBottomDivider.setVisibility(GONE);
                } else if ((position & POSITION_END) != 0) {
                    mTopDivider.setVisibility(GONE);
                }
            }
        }
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Example: XML children A and B give [top, bottom, A, B] after inflation and [top, A, B,
        // bottom] after this move.
        removeView(mBottomDivider);
        addView(mBottomDivider);
    }
}

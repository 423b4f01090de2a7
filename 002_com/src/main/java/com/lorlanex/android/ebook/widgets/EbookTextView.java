/*
 * TextView that lets callers change the long-press delay: postDelayed swaps the requested delay
 * for a configurable one, 2000 ms by default, when the posted runnable is the framework's
 * long-press check.
 */
package com.lorlanex.android.ebook.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 主要用来修改长按延时时间
 */
public class EbookTextView extends AppCompatTextView {

    private long mLongClickDelayTime = 2000;


    public EbookTextView(Context context) {
        super(context);
    }

    public EbookTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EbookTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        // Matched by simple class name, so only a runnable class named exactly CheckForLongPress
        // is affected, and every other post keeps its own delay.
        boolean mIsLong = TextUtils.equals("CheckForLongPress", action.getClass().getSimpleName());

        return super.postDelayed(action, mIsLong ? mLongClickDelayTime : delayMillis);
    }

    /**
     * 设置长按触发的延时时间
     */
    public void setLongClickTime(long longClickTime) {
        this.mLongClickDelayTime = longClickTime;
    }
}

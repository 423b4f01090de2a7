package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar cut into equal segments side by side, each drawn in its fill colour, or its empty colour
 * when the segment is empty (e.g. one per profile field, filled when the field is set).
 */
public class SimpleSegmentedBarView extends View {

    private static final float GAP_DP = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SimpleSegment> mSegments = new ArrayList<>();

    public SimpleSegmentedBarView(Context context) {
        this(context, null);
    }

    public SimpleSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(ArrayList<SimpleSegment> segments) {
        mSegments.clear();
        if (segments != null) {
            mSegments.addAll(segments);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mSegments.size();
        if (count == 0) {
            return;
        }
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (count - 1)) / count;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (SimpleSegment segment : mSegments) {
            mPaint.setColor(segment.isEmpty() ? segment.getEmptyColor() : segment.getFillColor());
            canvas.drawRect(left, top, left + width, bottom, mPaint);
            left += width + gap;
        }
    }
}

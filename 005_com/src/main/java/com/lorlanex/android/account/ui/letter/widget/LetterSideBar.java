/*
 * Draws the 27 entries of LETTERS in equal-height cells down the view and turns touches into
 * letter changes. A touch's y maps to a cell index; when that differs from the highlighted one,
 * the listener gets the letter and the optional TextView shows it. Lifting or cancelling clears
 * the highlight and hides the TextView, and every event redraws so the highlight follows the
 * finger.
 */
package com.lorlanex.android.account.ui.letter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) strip beside a letter-indexed list: touching a letter reports it and shows it
 * large in the given TextView until the finger lifts.
 */
public class LetterSideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mLetterShow;
    /**
     * Index of the highlighted letter; -1 while no touch is under way.
     */
    private int mChoose = -1;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size is 12 scaled pixels, so the letters follow the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public void setTextView(TextView letterShow) {
        mLetterShow = letterShow;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell height is the view height split 27 ways, and each baseline sits three quarters down
        // its cell. For example, a height of 540 gives cells of 20, so "B" is drawn at y 35.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#24A0FF") : Color.parseColor("#9F9F9F"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same split as onDraw. With height 540 and y 100, 100/540*27 = 5.0, which is
        // "F". A y past the bottom gives 27 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mLetterShow != null) {
                mLetterShow.setVisibility(View.GONE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mLetterShow != null) {
                mLetterShow.setText(LETTERS[index]);
                mLetterShow.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consuming the down event keeps the following move and up events coming to this view.
        return true;
    }
}

/*
 * Shows six playback-speed choices from an inflated layout and tracks the highlighted one in
 * mSelectedView. One click listener is shared by all six views. It highlights the tapped view,
 * maps its id to an index into the static rateSelect and rateSelectText tables, and calls the
 * onVideoSpeedSelected hook. It then notifies the registered OnCourseVideoSpeedItemClickListener
 * with the rate and its label. setCurrentSelectedView moves the highlight by index without firing
 * either callback, so callers can match the view to a speed chosen elsewhere.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * View for choosing the video play speed.
 */
public class BaseVideoPlaySpeedView extends RelativeLayout {
    /**
     * The view currently marked selected; both the click handler and setCurrentSelectedView clear
     * this view before replacing it.
     */
    private View mSelectedView;
    private OnCourseVideoSpeedItemClickListener mOnCourseVideoSpeedItemClickListener;

    public void setOnCourseVideoSpeedItemClickListener(OnCourseVideoSpeedItemClickListener onCourseVideoSpeedItemClickListener) {
        mOnCourseVideoSpeedItemClickListener = onCourseVideoSpeedItemClickListener;
    }

    /**
     * Changes no selected state, so the next selection change clears this view rather than
     * whichever view was highlighted before.
     */
    public void setSelectedView(View selectedView) {
        mSelectedView = selectedView;
    }

    /**
     * Index 0 to 5 maps to the six speed views in layout order. Any other index keeps the earlier
     * mSelectedView and marks it selected again. The previously selected view is cleared first.
     */
    public void setCurrentSelectedView(int playSpeedIndex) {
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
        switch (playSpeedIndex) {
            case 0:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_1);
                break;
            case 1:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_2);
                break;
            case 2:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_3);
                break;
            case 3:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_4);
                break;
            case 4:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_5);
                break;
            case 5:
                mSelectedView = findViewById(R.id.course_horizontal_play_speed_6);
                break;
        }
        if (mSelectedView != null) {
            mSelectedView.setSelected(true);
        }
    }

    public BaseVideoPlaySpeedView(Context context) {
        this(context, null);
    }

    public BaseVideoPlaySpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be attached to this view so that the findViewById lookups below find the
        // six speed views; if any of them is missing from the layout, its setOnClickListener call
        // throws a NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.pc_course_horizontal_video_speed_layout, this, true);
        View playSpeed1 = findViewById(R.id.course_horizontal_play_speed_1);
        View playSpeed2 = findViewById(R.id.course_horizontal_play_speed_2);
        View playSpeed3 = findViewById(R.id.course_horizontal_play_speed_3);
        View playSpeed4 = findViewById(R.id.course_horizontal_play_speed_4);
        View playSpeed5 = findViewById(R.id.course_horizontal_play_speed_5);
        View playSpeed6 = findViewById(R.id.course_horizontal_play_speed_6);
        OnClickListener playSpeedSelectListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new view is selected before the old one is cleared, and the old one is
                // skipped when it is the same view, so tapping the current speed leaves it
                // highlighted.
                v.setSelected(true);
                if (mSelectedView != null && mSelectedView != v) {
                    mSelectedView.setSelected(false);
                }
                mSelectedView = v;

                // Rate and label default to the 1.0X entry when the id matches none of the six
                // views.
                float rate = rateSelect[1];
                String rateText = rateSelectText[1];
                int selectedPlaySpeed = 0;

                int viewId = v.getId();
                // View k maps to array index k-1; for example, tapping speed_5 gives index 4, rate
                // 1.5f and text "1.5X".
                if (viewId == R.id.course_horizontal_play_speed_1) {
                    rate = rateSelect[0];
                    rateText = rateSelectText[0];
                    selectedPlaySpeed = 0;
                } else if (viewId == R.id.course_horizontal_play_speed_2) {
                    rate = rateSelect[1];
                    rateText = rateSelectText[1];
                    selectedPlaySpeed = 1;
                } else if (viewId == R.id.course_horizontal_play_speed_3) {
                    rate = rateSelect[2];
                    rateText = rateSelectText[2];
                    selectedPlaySpeed = 2;
                } else if (viewId == R.id.course_horizontal_play_speed_4) {
                    rate = rateSelect[3];
                    rateText = rateSelectText[3];
                    selectedPlaySpeed = 3;
                } else if (viewId == R.id.course_horizontal_play_speed_5) {
                    rate = rateSelect[4];
                    rateText = rateSelectText[4];
                    selectedPlaySpeed = 4;
                } else if (viewId == R.id.course_horizontal_play_speed_6) {
                    rate = rateSelect[5];
                    rateText = rateSelectText[5];
                    selectedPlaySpeed = 5;
                }
                // The subclass hook runs before the external listener, so overrides see the new
                // index first.
                onVideoSpeedSelected(selectedPlaySpeed);

                if (mOnCourseVideoSpeedItemClickListener != null) {
                    mOnCourseVideoSpeedItemClickListener.onCourseVideoSpeedClick(rate, rateText);
                }
            }
        };
        playSpeed1.setOnClickListener(playSpeedSelectListener);
        playSpeed2.setOnClickListener(playSpeedSelectListener);
        playSpeed3.setOnClickListener(playSpeedSelectListener);
        playSpeed4.setOnClickListener(playSpeedSelectListener);
        playSpeed5.setOnClickListener(playSpeedSelectListener);
        playSpeed6.setOnClickListener(playSpeedSelectListener);
    }


    /**
     * These arrays are public, static and mutable, so a change here affects every instance; both
     * must stay parallel and hold at least six entries for the index mapping above.
     */
    public static float[] rateSelect = new float[]{0.8f, 1.0f, 1.2f, 1.3f, 1.5f, 2.0f};
    public static String[] rateSelectText = new String[]{"0.8X", "1.0X", "1.2X", "1.3X", "1.5X", "2.0X"};

    /**
     * onVideoSpeedSelected:播放速度选择事件
     *
     * @param selectedPlaySpeed 选择的播放速度索引
     */
    protected void onVideoSpeedSelected(int selectedPlaySpeed) {

    }

    /**
     * Receives the chosen rate as a multiplier, for example 1.2f, together with its display label.
     */
    public interface OnCourseVideoSpeedItemClickListener {
        void onCourseVideoSpeedClick(float rate, String rateText);
    }
}

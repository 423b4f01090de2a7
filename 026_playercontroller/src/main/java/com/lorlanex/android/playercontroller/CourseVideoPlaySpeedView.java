/*
 * Course playback speed picker whose behavior comes entirely from BaseVideoPlaySpeedView;
 * selecting a speed triggers no extra action here.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 课程中的播放速度view
 */

public class CourseVideoPlaySpeedView extends BaseVideoPlaySpeedView {

    public CourseVideoPlaySpeedView(Context context) {
        super(context);
    }

    public CourseVideoPlaySpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVideoSpeedSelected(int position) {
    }
}

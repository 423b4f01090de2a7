/*
 * Forwards playback lifecycle events from the video controller to an optional TimeKeeper.
 * Completion, seek completion, pause, resume and destroy each reach the keeper only when one has
 * been set, so every hook does nothing before setTimeKeeper is called. Setting a keeper also hands
 * it this controller's video view.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.caidao.TimeKeeper;

/**
 * MediaController for Video.
 */
public class TimeKeeperMediaController extends CommonVideoController {

    private TimeKeeper mTimeKeeper;

    public TimeKeeperMediaController(Context context) {
        this(context, null);
    }

    public TimeKeeperMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeKeeper getTimeKeeper() {
        return mTimeKeeper;
    }

    /**
     * The argument must not be null, since it is dereferenced right away to attach
     * mCommonVideoView.
     */
    public void setTimeKeeper(TimeKeeper timeKeeper) {
        mTimeKeeper = timeKeeper;
        mTimeKeeper.setVideoView(mCommonVideoView);
    }

    @Override
    public void setTimeKeeperCompleted() {
        if (mTimeKeeper != null) {
            mTimeKeeper.completed();
        }
    }

    @Override
    public void onTimeKeeperSeekComplete(long mesc) {
        if (mTimeKeeper != null) {
            mTimeKeeper.resetStartTime(mesc);
        }
    }

    @Override
    public void timeKeeperPause() {
        if (mTimeKeeper != null) {
            mTimeKeeper.pause();
        }
    }

    /**
     * The position argument is not passed on; only resume() is called.
     */
    @Override
    public void timeKeeperResume(long mesc){
        if (mTimeKeeper != null) {
            mTimeKeeper.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeKeeper != null) {
            mTimeKeeper.onDestroy();
        }
    }


}

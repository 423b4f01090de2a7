// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

import android.os.SystemClock;

import base.IBaseVideoView;

/** Counts the time actually played (between resume and pause) into its bean. */
public class TimeKeeper {
    private TimeKeeperBean mBean;
    private IBaseVideoView mVideoView;
    private long mResumedAt = -1;

    public TimeKeeper(TimeKeeperBean bean) {
        mBean = bean;
    }

    public void setTimeKeeperBean(TimeKeeperBean bean) {
        mBean = bean;
    }

    public TimeKeeperBean getTimeKeeperBean() {
        return mBean;
    }

    public void setVideoView(IBaseVideoView videoView) {
        mVideoView = videoView;
    }

    public void reset() {
        mResumedAt = -1;
    }

    public void resume() {
        if (mResumedAt < 0) {
            mResumedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (mResumedAt >= 0 && mBean != null) {
            mBean.setTotalPlayTime(mBean.getTotalPlayTime() + SystemClock.uptimeMillis() - mResumedAt);
            if (mVideoView != null) {
                mBean.setCurrentPosition(mVideoView.getCurrentPosition());
            }
        }
        mResumedAt = -1;
    }

    public void completed() {
        pause();
    }

    public void resetStartTime(long position) {
        if (mBean != null) {
            mBean.setCurrentPosition(position);
        }
        if (mResumedAt >= 0) {
            pause();
            resume();
        }
    }

    public void onDestroy() {
        pause();
        mVideoView = null;
    }
}

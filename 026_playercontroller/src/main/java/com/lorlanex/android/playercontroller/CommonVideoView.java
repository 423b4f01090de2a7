package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.edu24ol.ijkwrapper.IJKMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import base.IBaseVideoView;
import base.IVideoPlayer;

/**
 * The course video view: a TextureView (so the controller can snapshot it) over one IJKMediaPlayer. Opening a
 * path starts playback once prepared, from the position set with setPosition, at the rate set with setRate.
 * It reports to its listeners and tells its controller of the first frame and of the play time to keep.
 */
public class CommonVideoView extends TextureView implements IBaseVideoView {
    private IJKMediaPlayer mMediaPlayer;
    private CommonVideoController mController;
    private String mPath;
    private long mStartPosition;
    private float mRate = 1.0f;
    private float mLeftVolume = 1f, mRightVolume = 1f;
    private boolean mStartWhenPrepared;
    private boolean mFirstPlayDone;

    private IVideoPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IVideoPlayer.OnPlayStateChangeListener mOnPlayStateChangeListener;
    private IVideoPlayer.OnErrorListener mOnErrorListener;
    private IVideoPlayer.OnCompletionListener mOnCompletionListener;
    private final List<OnPlayEventListener> mOnPlayEventListeners = new ArrayList<>();

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonVideoController(CommonVideoController controller) {
        mController = controller;
    }

    @Override
    public IVideoPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void setVideoPath(String path) {
        release();
        mPath = path;
        mFirstPlayDone = false;
        mStartWhenPrepared = true;
        final IJKMediaPlayer player = new IJKMediaPlayer();
        mMediaPlayer = player;
        player.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        player.setOnPreparedListener(mp -> {
            mp.setRate(mRate);
            mp.setVolume(mLeftVolume, mRightVolume);
            if (mStartPosition > 0) {
                mp.seekTo(mStartPosition);
            }
            mStartPosition = 0;
            if (mStartWhenPrepared) {
                start();
            }
        });
        player.setOnSeekCompleteListener(mp -> {
            if (mController != null) {
                mController.onTimeKeeperSeekComplete(mp.getCurrentPosition());
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mController != null) {
                mController.setTimeKeeperCompleted();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) ->
                mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra));
        player.setDataSource(path);
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onOpenVideo();
        }
        player.prepareAsync();
    }

    public String getVideoPath() {
        return mPath;
    }

    /** A path that is not an http(s) URL is a downloaded file. */
    public boolean isLocalVideo() {
        return mPath != null && !mPath.startsWith("http");
    }

    @Override
    public void setPosition(long msec) {
        mStartPosition = msec;
    }

    @Override
    public boolean isInPlaybackState() {
        if (mMediaPlayer == null) {
            return false;
        }
        int state = mMediaPlayer.getState();
        return state >= IJKMediaPlayer.STATE_PREPARED;
    }

    @Override
    public void start() {
        mStartWhenPrepared = true;
        if (!isInPlaybackState() || mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.start();
        if (mController != null) {
            mController.timeKeeperResume(mMediaPlayer.getCurrentPosition());
        }
        if (mOnPlayStateChangeListener != null) {
            if (!mFirstPlayDone) {
                mOnPlayStateChangeListener.onFirstPlay();
            }
            mOnPlayStateChangeListener.onMediaPlay();
            mOnPlayStateChangeListener.onStartEvent();
        }
        if (!mFirstPlayDone) {
            mFirstPlayDone = true;
            if (mController != null) {
                mController.hideFirstLoading();
            }
        }
        for (OnPlayEventListener l : new ArrayList<>(mOnPlayEventListeners)) {
            l.onMediaStart();
        }
    }

    @Override
    public void pause() {
        mStartWhenPrepared = false;
        if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.pause();
        if (mController != null) {
            mController.timeKeeperPause();
        }
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onMediaPause();
            mOnPlayStateChangeListener.onPauseEvent();
        }
        for (OnPlayEventListener l : new ArrayList<>(mOnPlayEventListeners)) {
            l.onMediaPause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        } else {
            mStartPosition = msec;
        }
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setRate(float rate) {
        mRate = rate;
        if (mMediaPlayer != null) {
            mMediaPlayer.setRate(rate);
        }
    }

    public float getCurrentPlayRate() {
        return mRate;
    }

    @Override
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            release();
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onStop();
            }
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying() && mController != null) {
                mController.timeKeeperPause();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnBufferingUpdateListener(l);
        }
    }

    @Override
    public void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener l) {
        mOnPlayStateChangeListener = l;
    }

    @Override
    public void setOnErrorListener(IVideoPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void addOnPlayEventListener(OnPlayEventListener l) {
        if (l != null && !mOnPlayEventListeners.contains(l)) {
            mOnPlayEventListeners.add(l);
        }
    }

    @Override
    public void removeOnPlayEventListener(OnPlayEventListener l) {
        mOnPlayEventListeners.remove(l);
    }
}

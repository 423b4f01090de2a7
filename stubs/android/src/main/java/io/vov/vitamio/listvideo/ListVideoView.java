// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.listvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.edu24ol.ijkwrapper.IJKMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import base.IBaseVideoView;
import base.IVideoPlayer;

/**
 * The list (feed) video view: a TextureView over one IJKMediaPlayer; reports when its surface comes and goes.
 * Opening a path starts playback once prepared, from the position set with setPosition, at the rate set with
 * setRate. Subclasses can follow playback through the protected on*() hooks, which do nothing here.
 */
public class ListVideoView extends TextureView implements IBaseVideoView {
    private IJKMediaPlayer mMediaPlayer;
    private SurfaceEventListener mSurfaceEventListener;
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

    public ListVideoView(Context context) {
        super(context);
        init();
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setSurfaceEventListener(SurfaceEventListener l) {
        mSurfaceEventListener = l;
    }

    public interface SurfaceEventListener {
        void onSurfaceCreated();

        void onSurfaceDestroy();
    }

    private void init() {
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(android.graphics.SurfaceTexture st, int w, int h) {
                if (mSurfaceEventListener != null) {
                    mSurfaceEventListener.onSurfaceCreated();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(android.graphics.SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(android.graphics.SurfaceTexture st) {
                if (mSurfaceEventListener != null) {
                    mSurfaceEventListener.onSurfaceDestroy();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(android.graphics.SurfaceTexture st) {
            }
        });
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
        player.setOnSeekCompleteListener(mp -> onVideoSeekComplete(mp.getCurrentPosition()));
        player.setOnCompletionListener(mp -> {
            onVideoCompleted();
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
        onVideoResumed(mMediaPlayer.getCurrentPosition());
        if (mOnPlayStateChangeListener != null) {
            if (!mFirstPlayDone) {
                mOnPlayStateChangeListener.onFirstPlay();
            }
            mOnPlayStateChangeListener.onMediaPlay();
            mOnPlayStateChangeListener.onStartEvent();
        }
        if (!mFirstPlayDone) {
            mFirstPlayDone = true;
            onVideoFirstPlay();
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
        onVideoPaused();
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
            if (mMediaPlayer.isPlaying()) {
                onVideoPaused();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /** A seek of the current video has completed, now at positionMs. */
    protected void onVideoSeekComplete(long positionMs) {
    }

    /** The current video played to its end; called before the OnCompletionListener. */
    protected void onVideoCompleted() {
    }

    /** The player has just (re)started playing at positionMs; called before the play-state listener. */
    protected void onVideoResumed(long positionMs) {
    }

    /** The current video has just started playing for the first time, after the play-state listener. */
    protected void onVideoFirstPlay() {
    }

    /** The player stopped playing: paused (before the play-state listener), or released while playing. */
    protected void onVideoPaused() {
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

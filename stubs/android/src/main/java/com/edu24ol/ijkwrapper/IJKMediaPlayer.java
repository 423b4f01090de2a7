// Stand-in for the vendor's IJK player wrapper, written for this project: no decoding at all. A URL "plays" only
// if it was registered with putMedia (its duration, and where the stream really ends); it then prepares after
// PREPARE_DELAY_MS and its position advances with the main looper's clock at the chosen rate until it reaches
// the end, where completion is reported. An unregistered URL reports an error instead of preparing.
package com.edu24ol.ijkwrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yy.yycwpack.WarePara;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.IVideoPlayer;

public class IJKMediaPlayer implements IVideoPlayer {
    public static final long PREPARE_DELAY_MS = 300;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_IO = -1004;

    private static final Map<String, long[]> sMedia = new HashMap<>();
    private static final Map<String, List<WarePara>> sLectures = new HashMap<>();

    /** Makes url playable, lasting durationMs. */
    public static void putMedia(String url, long durationMs) {
        putMedia(url, durationMs, durationMs);
    }

    /** Makes url playable with the given duration, its stream ending (completion) at endsAtMs. */
    public static void putMedia(String url, long durationMs, long endsAtMs) {
        synchronized (sMedia) {
            sMedia.put(url, new long[]{durationMs, Math.min(endsAtMs, durationMs)});
        }
    }

    /** Lecture pages embedded in the (local) file at url. */
    public static void putLecture(String url, List<WarePara> paras) {
        synchronized (sMedia) {
            sLectures.put(url, paras);
        }
    }

    public static void clearMedia() {
        synchronized (sMedia) {
            sMedia.clear();
            sLectures.clear();
        }
    }

    public interface OnPreparedListener {
        void onPrepared(IJKMediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(IJKMediaPlayer mp);
    }

    public static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_STARTED = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_ERROR = -1, STATE_END = -2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = STATE_IDLE;
    private String mUrl;
    private long mDuration;
    private long mEndsAt;
    private long mBasePosition;
    private long mBaseTime;
    private float mRate = 1f;
    private float mLeftVolume = 1f, mRightVolume = 1f;

    private OnPreparedListener mOnPreparedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    private final Runnable mPrepareDone = new Runnable() {
        @Override
        public void run() {
            long[] media;
            synchronized (sMedia) {
                media = sMedia.get(mUrl);
            }
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferEnd();
            }
            if (media == null) {
                mState = STATE_ERROR;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(IJKMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            mDuration = media[0];
            mEndsAt = media[1];
            mState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(IJKMediaPlayer.this);
            }
        }
    };

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mBasePosition = mEndsAt;
            mState = STATE_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IJKMediaPlayer.this);
            }
        }
    };

    public void setDataSource(String url) {
        reset();
        mUrl = url;
    }

    public String getDataSource() {
        return mUrl;
    }

    public void prepareAsync() {
        mState = STATE_PREPARING;
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferStart();
        }
        // Preparing always takes exactly PREPARE_DELAY_MS here, whatever the URL, and reads
        // nothing from the network; a real player's preparation time depends on fetching and
        // probing the stream.
        mHandler.postDelayed(mPrepareDone, PREPARE_DELAY_MS);
    }

    public void start() {
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            if (mState == STATE_COMPLETED) {
                mBasePosition = 0;
            }
            mBaseTime = SystemClock.uptimeMillis();
            mState = STATE_STARTED;
            scheduleCompletion();
        }
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mBasePosition = getCurrentPosition();
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    public void seekTo(long msec) {
        if (mState < STATE_PREPARED) {
            return;
        }
        mBasePosition = Math.max(0, Math.min(msec, mEndsAt));
        mBaseTime = SystemClock.uptimeMillis();
        if (mState == STATE_COMPLETED) {
            mState = STATE_PAUSED;
        }
        scheduleCompletion();
        mHandler.post(() -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void stop() {
        pause();
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_IDLE;
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_IDLE;
        mBasePosition = 0;
        mDuration = 0;
        mEndsAt = 0;
    }

    public void release() {
        reset();
        mState = STATE_END;
    }

    public void setRate(float rate) {
        if (mState == STATE_STARTED) {
            mBasePosition = getCurrentPosition();
            mBaseTime = SystemClock.uptimeMillis();
        }
        mRate = rate;
        scheduleCompletion();
    }

    public float getRate() {
        return mRate;
    }

    /**
     * The volumes are only stored and returned by the getters, because this stub produces no
     * audio; in a real player they change how loudly playback is heard.
     */
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    public float getLeftVolume() {
        return mLeftVolume;
    }

    public float getRightVolume() {
        return mRightVolume;
    }

    public int getState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (mState == STATE_STARTED) {
            long pos = mBasePosition + (long) ((SystemClock.uptimeMillis() - mBaseTime) * mRate);
            return Math.min(pos, mEndsAt);
        }
        return mBasePosition;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public long getNetSpeed() {
        // In this stub the speed is a fixed 256 KiB while preparing and 0 in every other state,
        // unlike a real player, whose reported network speed follows the data it actually
        // receives.
        return mState == STATE_PREPARING ? 256 * 1024 : 0;
    }

    public List<WarePara> getLectureParas() {
        synchronized (sMedia) {
            return sLectures.get(mUrl);
        }
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mState == STATE_STARTED) {
            long left = mEndsAt - getCurrentPosition();
            mHandler.postDelayed(mCompletion, Math.max(0, (long) Math.ceil(left / mRate)));
        }
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }
}

// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The gesture layer under a player controller: a tap calls performClick, a double tap performDoubleClick; a
 * horizontal swipe seeks (the full width is SEEK_RANGE_MS) through onProgressChanged, applied on lifting the
 * finger; a vertical swipe on the left half sets the window brightness, on the right half the music volume
 * (the full height is the whole range), reported through onBrightnessChanged / onVolumeChanged.
 */
public class BaseMediaController extends FrameLayout {
    public static final long SEEK_RANGE_MS = 90_000;
    private static final int NONE = 0, SEEK = 1, VOLUME = 2, BRIGHTNESS = 3;

    protected boolean mIsLocked;
    private long mTotalTime;
    private final GestureDetector mGestureDetector;
    private int mMode = NONE;
    private long mSeekStart;
    private float mLastDx;
    private int mStartVolume;
    private float mStartBrightness;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public BaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                performDoubleClick();
                return true;
            }
        });
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Follows a swipe from (mDownX, mDownY); the first move past the touch slop picks what it adjusts. */
    private void onSwipe(float x, float y) {
        float dx = x - mDownX;
        float dy = y - mDownY;
        if (mMode == NONE) {
            if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                return;
            }
            if (Math.abs(dx) > Math.abs(dy)) {
                mMode = SEEK;
                mSeekStart = getCurrentProgress();
            } else if (!mIsLocked) {
                mMode = mDownX < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                mStartVolume = VolumeManager.getInstance(getContext()).getCurrentVolume();
                mStartBrightness = currentBrightness();
            } else {
                return;
            }
        }
        float fraction = -dy / Math.max(1, getHeight());
        if (mMode == SEEK) {
            mLastDx = dx;
            setForwardOrBackwardProgress(dx, dx > 0, false);
        } else if (mMode == VOLUME) {
            VolumeManager vm = VolumeManager.getInstance(getContext());
            vm.setVolume(Math.round(mStartVolume + fraction * vm.getMaxVolume()));
            onVolumeChanged(vm.getCurrentVolume());
        } else if (mMode == BRIGHTNESS) {
            float b = Math.max(0, Math.min(BrightnessManager.MAX_BRIGHTNESS,
                    mStartBrightness + fraction * BrightnessManager.MAX_BRIGHTNESS));
            Activity activity = activity();
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = b / BrightnessManager.MAX_BRIGHTNESS;
                activity.getWindow().setAttributes(lp);
            }
            onBrightnessChanged(b);
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private float currentBrightness() {
        Activity activity = activity();
        float b = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        return (b < 0 ? 0.5f : b) * BrightnessManager.MAX_BRIGHTNESS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            mMode = NONE;
        } else if (action == MotionEvent.ACTION_MOVE) {
            onSwipe(event.getX(), event.getY());
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mMode == SEEK) {
                setForwardOrBackwardProgress(mLastDx, mLastDx > 0, true);
            }
            mMode = NONE;
        }
        return true;
    }

    /** Seeks by topicBarX pixels of swipe from where the swipe began; applied when isTouchUp. */
    protected void setForwardOrBackwardProgress(float topicBarX, boolean isForwardOrBackwardProgress, boolean isTouchUp) {
        long progress = mSeekStart + (long) (topicBarX / Math.max(1, getWidth()) * SEEK_RANGE_MS);
        onProgressChanged(progress, isTouchUp);
    }

    protected void performDoubleClick() {
    }

    public void setTotalTime(long totalTime) {
        mTotalTime = totalTime;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public void onDestroy() {
    }

    public void onStatEventByTime(String event, long from, long to) {
        Log.i("MediaController", "stat " + event + " " + from + "->" + to);
    }

    public void onStatEventByStatus(String event, String from, String to) {
        Log.i("MediaController", "stat " + event + " " + from + "->" + to);
    }

    protected void onProgressChanged(long progress, boolean isTouchUp) {
    }

    protected void onVolumeChanged(float volume) {
    }

    protected void onBrightnessChanged(float brightness) {
    }

    protected long getCurrentProgress() {
        return 0;
    }
}

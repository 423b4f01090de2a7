/*
 * Drives the overlay controls around one embedded video view: it inflates the layout, finds the
 * player view and the top, bottom, right and tips panels, and registers buffering and play/pause
 * listeners on the player. Showing and hiding the bars is routed through show() and hide(), which
 * check the lock state and an in-flight top animation and arm a single auto-hide timer. Every
 * timed job (auto-hide, the progress tick, network-speed refresh during buffering,
 * volume/brightness popup dismissal) is a message code on the shared signalDelayedHandler. Once
 * onDestroy sets isDestroy, the handler drops any message that arrives after that. Seek, volume,
 * brightness and barrage hooks feed the tips view, a popup SeekBarWindow and an optional
 * IBarrageListener.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.IBaseVideoView;
import base.IVideoPlayer;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.SignalHandler;
import com.lorlanex.android.platform.utils.StringUtils;
import com.lorlanex.android.playercontroller.util.PrefUtils;
import com.yy.android.educommon.log.YLog;

import io.vov.vitamio.caidao.BaseMediaController;
import io.vov.vitamio.caidao.BrightnessManager;
import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.caidao.VolumeManager;
import io.vov.vitamio.utils.AnimationUtils;
import io.vov.vitamio.widget.SeekBarWindow;

public class CommonVideoController extends BaseMediaController {

    /**
     * Returns null when the layout has no video view; otherwise hands back the view's underlying
     * player.
     */
    public IVideoPlayer getVideoPlayer() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.getMediaPlayer();
        }
        return null;
    }

    public IBaseVideoView getCommonVideoView() {
        return mCommonVideoView;
    }

    /**
     * Slide animations built once in initView; only mTopIn and mTopOut get mAnimationListener, so
     * the top bar alone decides when an animation is in progress.
     */
    protected TranslateAnimation mTopIn;
    protected TranslateAnimation mTopOut;
    protected TranslateAnimation mBottomIn;
    protected TranslateAnimation mBottomOut;
    //动画时间
    protected final long DEFAULT_ANIM_DURATION = 500;
    //长动画时间
    protected final long DEFAULT_LONG_ANIM_DURATION = 1000;

    /**
     * Used only to mute the music stream when a drag starts in instant-seek mode.
     */
    private AudioManager mAudioManager;
    /**
     * 是否显示控制控件, 默认显示
     */
    protected boolean mIsShowing = true;

    /**
     * 上部控制控件布局
     */
    protected View mTopMediaController;

    /**
     * 下部控制控件布局
     */
    protected View mBottomMediaController;

    /**
     * 右侧控制控件布局
     */
    protected View mRightLockedMediaController;

    /**
     * 内容布局，用以展示视频展示区
     */
    protected View mContentMediaController;
    /**
     * 视频页后台切换到前台 预览图
     */
    protected ImageView mVideoPreView;

    /**
     * Set while mTopIn or mTopOut runs. show() and hide() do nothing while it is true, so a tap
     * during a slide is ignored rather than stacking a second animation.
     */
    private boolean mIsDoingAnimation;

    /**
     * 默认的界面显示超时时间 4秒
     */
    private static final int DEFAULT_TIMEOUT = 4000;

    private Context mContext;
    private SeekBarWindow seekBarWindow;
    private ControllerTipsView mRlytCenter;
    protected IBaseVideoView mCommonVideoView;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updateSeekBarProgress returns 0
     * early while set, so the timer does not pull the thumb away from the finger.
     */
    private boolean mIsSbarDragging;
    private boolean mInstantSeeking;

    /**
     * Message codes shared by signalDelayedHandler; each must stay distinct from
     * Dismiss_SeekBar_Window (0) and from the others, since handleMessage and onHandleSignMessage
     * dispatch on msg.what alone.
     */
    public static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    public static final int DUPLICATE_UPLOAD_VIDEO_LOG = 6;
    /**
     * Given in milliseconds, so 300000 is five minutes.
     */
    public static final int DUPLICATE_UPLOAD_TIME_INTERVAL = 300000;
    public static final int DUPLICATE_LOAD_VIDEO_BUFFER = 7;
    public static final int DRAG_SEEKBAR_EVENT = 8;

    /**
     * Its units are whole seconds: setTotalTime sets max to duration/1000 and setSeekBarProgress
     * sets position/1000.
     */
    protected SeekBar mSeekBar;
    protected long mVideoDuration;

    public CommonVideoController(Context context) {
        this(context, null);
    }


    public CommonVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflation must come first because every findViewById below reads from the inflated children.
     * The handler is created before the player listeners are attached because the buffering
     * callbacks post to it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getControllerLayoutId(), this, true);

        mVideoPreView = findViewById(R.id.video_preview);
        mCommonVideoView = findViewById(R.id.common_surface_videoView);

        mTopMediaController = findViewById(R.id.common_controller_top_layout);
        mContentMediaController = findViewById(R.id.common_controller_content_layout);
        mRightLockedMediaController = findViewById(R.id.common_controller_locked_right_layout);
        mBottomMediaController = findViewById(R.id.common_controller_bottom_layout);
        mRlytCenter = findViewById(R.id.common_controller_tips_view);

        mTopIn = AnimationUtils.getTopInAnimation(DEFAULT_ANIM_DURATION);
        float statusHeight = context.getResources().getDimension(R.dimen.status_bar_height);
        // The top bar slides out over the status-bar height; when that dimension is positive the
        // exit takes DEFAULT_LONG_ANIM_DURATION (1000 ms), otherwise 500 ms.
        mTopOut = AnimationUtils.getTopOutAnimation(statusHeight, statusHeight > 0 ? DEFAULT_LONG_ANIM_DURATION : DEFAULT_ANIM_DURATION);
        mBottomIn = AnimationUtils.getBottomInAnimation(DEFAULT_ANIM_DURATION);
        mBottomOut = AnimationUtils.getBottomOutAnimation(DEFAULT_ANIM_DURATION);

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mTopIn.setAnimationListener(mAnimationListener);
        mTopOut.setAnimationListener(mAnimationListener);

        mContext = context;

        seekBarWindow = new SeekBarWindow(context);

        signalDelayedHandler = new SignalCommonControllerDelayedHandler(this);

        mCommonVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mCommonVideoView.addOnPlayEventListener(mOnPlayEventListener);

        // Gives CommonVideoView a back-reference to this controller; other IBaseVideoView types
        // are left without one.
        if (mCommonVideoView instanceof CommonVideoView) {
            ((CommonVideoView) mCommonVideoView).setCommonVideoController(this);
        }
    }

    /**
     * Subclasses can override this to inflate a different layout, but it must still contain every
     * id that initView looks up.
     */
    protected int getControllerLayoutId() {
        return R.layout.pc_base_common_video_controller_layout;
    }

    /**
     * 隐藏控制器
     */
    public void hide() {
        // While locked, only the right-hand lock panel is hidden; the top and bottom bars are not
        // touched and no barrage callback fires.
        if (mIsLocked) {
            mIsShowing = false;
            // 隐藏右侧按钮
            mRightLockedMediaController.setVisibility(View.INVISIBLE);
            // 不做其他任何处理
            return;
        }

        //只有在正在显示而不是正在执行 top_in 或者 top_out 动画时才可以设置
        if (mIsShowing && !mIsDoingAnimation) {
            mIsShowing = false;
            // Starting the out animation leaves the bars visible; mAnimationListener sets them to
            // GONE when mTopOut ends.
            onToolBarAnimationOut();
            // 隐藏右侧按钮
            mRightLockedMediaController.setVisibility(View.INVISIBLE);
            if (mBarrageListener != null) {
                mBarrageListener.toolbarStatus(false);
            }
        }
    }

    /**
     * 显示控制器
     */
    public void show() {
        // While locked, a show only reveals the lock panel and re-arms the auto-hide timer; the
        // bars stay as they are and the progress tick is not restarted.
        if (mIsLocked) {
            mIsShowing = true;
            // 显示右侧按钮
            mRightLockedMediaController.setVisibility(View.VISIBLE);
            // 重置显示超时
            sendFadeOutMsg();
            return;
        }

        // 只有在 没有显示 并且 没有正在执行动画时 才可以设置
        if (!mIsShowing && !mIsDoingAnimation) {
            mIsShowing = true;
            onToolBarAnimationIn();
            // Restarts the progress tick so the bars show fresh times at once rather than waiting
            // for the next scheduled tick.
            startRefreshSeekBar();

            sendFadeOutMsg();
            // 显示右侧按钮
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mRightLockedMediaController.setVisibility(View.VISIBLE);
            } else {
                mRightLockedMediaController.setVisibility(View.INVISIBLE);
            }
            if (mBarrageListener != null) {
                mBarrageListener.toolbarStatus(true);
            }
        }
    }

    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Matches by equals on the shared animation objects, so the bottom animations, which
            // only get this listener if set elsewhere, would not affect the flag.
            if (animation.equals(mTopIn) || animation.equals(mTopOut)) {
                mIsDoingAnimation = true; // 开始执行动画 true
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(mTopIn) || animation.equals(mTopOut)) {
                mIsDoingAnimation = false; // 结束执行动画 false

                // Hiding both bars only after mTopOut finishes keeps them on screen for the whole
                // slide; the bottom bar is hidden here even if mBottomOut is still running.
                if (animation.equals(mTopOut)) {
                    mBottomMediaController.setVisibility(View.GONE);
                    mTopMediaController.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private static final int Dismiss_SeekBar_Window = 0;

    /**
     * Dismissal is skipped when the controller has no window token, which avoids touching a popup
     * whose host window is gone.
     */
    private void dismissSeekBarWindow() {
        if (getWindowToken() != null) {
            seekBarWindow.dismiss();
        }
    }

    /**
     * Each call queues its own dismiss one second later, so the popup stays up while volume or
     * brightness events keep arriving about once a second.
     */
    private void showSeekBarWindow() {
        seekBarWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        signalDelayedHandler.sendSignalMessageDelayed(signalDelayedHandler.obtainMessage(Dismiss_SeekBar_Window),
                1000);
    }

    /**
     * Hook that runs after the handler's switch for every message not dropped by the destroy
     * check. Subclasses can override it, but must keep the Dismiss_SeekBar_Window case or the
     * popup will not close.
     */
    protected void onHandleSignMessage(CommonVideoController reference, Message msg) {
        if (msg.what == Dismiss_SeekBar_Window) {
            dismissSeekBarWindow();
        }

        if (msg.what == SHOW_PROGRESS) {
            // 处理当前进度
            if (mBarrageListener != null) {
                // Falls back to 0 when there is no video view, so the barrage still gets one call
                // per tick.
                long position = 0;
                if (mCommonVideoView != null) {
                    position = mCommonVideoView.getCurrentPosition();
                }
                mBarrageListener.updateEverySecond(position);
            }
        }
    }

    /**
     * 第一次加载时
     */
    public void showFirstLoading() {
        if (mRlytCenter == null) {
            return;
        }

        mRlytCenter.showFirstLoadingView();
    }


    /**
     * 第一次加载时
     */
    public void hideFirstLoading() {
        if (mRlytCenter == null) {
            return;
        }

        mRlytCenter.hideFirstLoadingView();
    }

    /**
     * 展示加载中
     */
    public void setTipsLoading() {
        // Clears the adjust, download and no-net tips before showing the spinner, so only one
        // centre tip is visible at a time.
        if (mRlytCenter == null) {
            return;
        }

        mRlytCenter.hideAdjustView();
        mRlytCenter.hideDownloadTips();
        mRlytCenter.hideNoNetView();

        mRlytCenter.showLoadingView();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoadingView() {
        if (mRlytCenter == null) {
            return;
        }

        mRlytCenter.hideLoadingView();
    }

    /**
     * 视频缓冲回调
     */
    private IVideoPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IVideoPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IVideoPlayer mp, int percent) {

            if (mRlytCenter == null) {
                return;
            }

            // Each buffering percent update re-shows the spinner and writes the player's current
            // network speed as text under it.
            setTipsLoading();
            mRlytCenter.setNetSpeedLoading(StringUtils.getNetSpeedString(mp.getNetSpeed()));
        }

        @Override
        public void onBufferStart() {
            setTipsLoading();

            // Starts the DUPLICATE_LOAD_VIDEO_BUFFER loop, which refreshes the speed text every
            // 1500 ms until onBufferEnd removes it.
            startShowVideoLoadingSpeed();
        }

        @Override
        public void onBufferEnd() {
            // setTipsLoading clears the other centre tips; the spinner it shows is hidden on the
            // next line, so the net effect is a cleared tips area.
            setTipsLoading();
            mRlytCenter.hideLoadingView();

            // Removing the pending message ends the 1500 ms self-rescheduling speed loop.
            if (signalDelayedHandler.hasMessages(DUPLICATE_LOAD_VIDEO_BUFFER)) {
                signalDelayedHandler.removeMessages(DUPLICATE_LOAD_VIDEO_BUFFER);
            }
        }
    };

    /**
     * 获取当前的播放视频时间
     *
     * @return 当前播放位置
     */
    protected long getCurrentProgress() {
        // Returns 0 with no video view; the double-click handlers pass this value as both start
        // and end of their stat events.
        if (mCommonVideoView == null) {
            return 0;
        }
        return mCommonVideoView.getCurrentPosition();
    }

    /**
     * 快进或快退的处理逻辑
     */
    protected void onProgressChanged(long progress, boolean isTouchUp) {
        if (mCommonVideoView == null) {
            return;
        }

        if (progress > mCommonVideoView.getDuration()) {
            progress = mCommonVideoView.getDuration();
        }

        if (progress < 0) {
            progress = 0;
        }

        if (mRlytCenter == null) {
            return;
        }

        // When locked, the adjust overlay is hidden but adjustProgress is still called and a
        // finger-up still seeks.
        if (mIsLocked) {
            mRlytCenter.hideAdjustView();
        } else {
            mRlytCenter.showAdjustView();
        }

        mRlytCenter.adjustProgress(progress, mCommonVideoView.getDuration());

        if (isTouchUp) {
            seekTo(progress);
            onSeekFromUser(progress);
            onChangeCompleted();
        }
    }

    /**
     * 音量处理逻辑
     */
    protected void onVolumeChanged(float volume) {
        if (mRlytCenter == null) {
            return;
        }
        int max = VolumeManager.getInstance(mContext).getMaxVolume();
        // Scales to 0..100 against the stream's max: volume 7 of max 15 gives 7/15*100 = 46.67,
        // rounded to 47. Only exactly 0 selects the silence icon.
        int curProgress = Math.round(volume / (float) max * 100);

        if (0 == curProgress) {
            seekBarWindow.setIcon(R.drawable.icon_silence);
        } else {
            seekBarWindow.setIcon(R.drawable.icon_voice);
        }
        seekBarWindow.setTitle("音量");
        seekBarWindow.setProgress(curProgress);
        showSeekBarWindow();
    }

    /**
     * 亮度处理逻辑
     */
    protected void onBrightnessChanged(float brightness) {
        if (mRlytCenter == null) {
            return;
        }
        // Expresses brightness as a share of BrightnessManager.MAX_BRIGHTNESS: half of that
        // maximum gives 0.5*100 = 50.
        float floatProgress = brightness / BrightnessManager.MAX_BRIGHTNESS;
        int curProgress = Math.round(Math.round(floatProgress * 100));
        seekBarWindow.setIcon(R.drawable.icon_bright);
        seekBarWindow.setTitle("亮度");
        seekBarWindow.setProgress(curProgress);
        showSeekBarWindow();
    }

    /**
     * 隐藏发送过期消息
     */
    protected void sendFadeOutMsg() {
        // Clears any earlier pending fade-out, so only one DEFAULT_TIMEOUT hide timer is ever queued; when
        // it fires the handler calls hide().
        if (signalDelayedHandler.hasMessages(FADE_OUT)) {
            signalDelayedHandler.removeMessages(FADE_OUT);
        }
        signalDelayedHandler.sendMessageDelayed(signalDelayedHandler.obtainMessage(FADE_OUT), DEFAULT_TIMEOUT);
    }

    /**
     * 进度条刷新，从最新位置开始刷新
     */
    public void startRefreshSeekBar() {
        // Sends the first SHOW_PROGRESS at once; the handler then re-posts it on every tick, so
        // one call starts a self-sustaining loop.
        signalDelayedHandler.sendSignalMessage(signalDelayedHandler.obtainMessage(SHOW_PROGRESS));
    }

    /**
     * 开始刷新视频加载速度
     */
    private void startShowVideoLoadingSpeed() {
        signalDelayedHandler.sendSignalMessage(signalDelayedHandler.obtainMessage(DUPLICATE_LOAD_VIDEO_BUFFER));
    }

    /**
     * 进度条拖动监听
     */
    protected SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Play position when the drag began, kept for the drag stat event; -1 means it could not
        // be computed because there was no video view.
        private long startDuration = -1;

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (mIsLocked) {
                return;
            }
            if (mCommonVideoView != null) {
                // Converts seek-bar units to milliseconds by ratio: progress 30 of max 120 on a
                // 120000 ms video gives 0.25*120000 = 30000.
                startDuration = (long) (((double) bar.getProgress() / bar.getMax()) * mCommonVideoView.getDuration());
            } else {
                startDuration = -1;
            }
            mIsSbarDragging = true;
            // 若设置了即时seek，则拖动进度条时直接进行seek，并且声音需要一直是静音
            if (mInstantSeeking) {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            // Removes the auto-hide timer so the bars cannot fade while the finger is on the bar;
            // onStopTrackingTouch re-arms it.
            if (signalDelayedHandler.hasMessages(FADE_OUT)) {
                signalDelayedHandler.removeMessages(FADE_OUT);
            }

            signalDelayedHandler.sendSignalMessage(signalDelayedHandler.obtainMessage(DRAG_SEEKBAR_EVENT));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mIsLocked) {
                return;
            }

            // In the non-instant mode the only seek happens here, on release; in instant mode
            // onProgressChanged has already seeked for each move.
            if (!mInstantSeeking && mCommonVideoView != null) {
                long seekTo = (long) (((double) bar.getProgress() / bar.getMax()) * mCommonVideoView.getDuration());
                mCommonVideoView.seekTo(seekTo);
                onSeekFromUser(seekTo);

                if (startDuration != -1) {
                    onStatEventByTime("进度条拖拉", startDuration, seekTo);
                }

                // A drag on a paused video resumes playback and re-arms the fade timer.
                if (mCommonVideoView != null && !mCommonVideoView.isPlaying()) {
                    YLog.info(this, "进度条拖拉后 播放");
                    mCommonVideoView.start();
                    sendFadeOutMsg();
                }
            }

            mIsSbarDragging = false;
            // Calls the subclass hook only when the content layout is visible.
            if (mContentMediaController.getVisibility() == View.VISIBLE) {
                setVideoContinuePlayWithDrag();
            }

            startRefreshSeekBar();
            sendFadeOutMsg();
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Changes caused by setSeekBarProgress from the timer come with fromUser false and are
            // ignored, so only real drags seek or update the overlay.
            if (!fromUser) {
                return;
            }

            // 若设置了即时seek，则拖动进度条时直接进行seek，并且声音需要一直是静音
            if (mInstantSeeking && mCommonVideoView != null) {
                long seekTo = (long) (((double) progress / bar.getMax()) * mCommonVideoView.getDuration());
                mCommonVideoView.seekTo(seekTo);
                onSeekFromUser(seekTo);
            }

            // Recomputes the target in milliseconds from the bar's current progress and clamps it
            // to [0, duration] for the centre overlay, as the gesture path does.
            long progressChanged = (long) (((double) bar.getProgress() / bar.getMax()) * mCommonVideoView.getDuration());

            if (progressChanged > mCommonVideoView.getDuration()) {
                progressChanged = mCommonVideoView.getDuration();
            }

            if (progressChanged < 0) {
                progressChanged = 0;
            }

            if (mRlytCenter == null) {
                return;
            }

            if (mIsLocked) {
                mRlytCenter.hideAdjustView();
            } else {
                mRlytCenter.showAdjustView();
            }

            mRlytCenter.adjustProgress(progressChanged, mCommonVideoView.getDuration());
        }
    };

    protected SignalCommonControllerDelayedHandler signalDelayedHandler;

    /**
     * Delivers messages to the controller through SignalHandler's reference; the destroy check at
     * the top stops every timed loop once onDestroy has run.
     */
    protected static class SignalCommonControllerDelayedHandler extends
            SignalHandler<CommonVideoController> {
        public SignalCommonControllerDelayedHandler(CommonVideoController reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(final CommonVideoController reference, Message msg) {
            // 控制器已销毁
            if (reference != null && reference.isDestroy) {
                return;
            }

            switch (msg.what) {
                // Auto-hide fires DEFAULT_TIMEOUT (4000 ms) after the last sendFadeOutMsg and goes
                // through hide(), so it respects the lock state and any running animation.
                case FADE_OUT: {
                    reference.hide();
                    break;
                }
                case DUPLICATE_LOAD_VIDEO_BUFFER: {
                    if (reference != null) {
                        reference.showLoadingVideoSpeed();
                        // Re-posts itself every 1500 ms; only onBufferEnd or destruction breaks
                        // the loop.
                        msg = obtainMessage(DUPLICATE_LOAD_VIDEO_BUFFER);
                        sendSignalMessageDelayed(msg, 1500);
                    }

                    break;
                }
                case SHOW_PROGRESS: {
                    // 100 is the fallback position when the bar is not refreshed; it gives a 900
                    // ms delay below.
                    long pos = 100;

                    // && binds tighter than ||, so the bar is refreshed either when the bars are
                    // visible and not being dragged, or whenever the controller is locked.
                    if (reference.mIsShowing && !reference.mIsSbarDragging || reference.mIsLocked) {
                        pos = reference.updateSeekBarProgress();
                    }

                    // preformUpdateProgress and onTimerUpdate run on every tick, even when the
                    // seek bar is not refreshed.
                    long changedPosition = reference.preformUpdateProgress();

                    reference.onTimerUpdate(changedPosition);

                    msg = obtainMessage(SHOW_PROGRESS);

                    // 对齐到下一个整秒刷新，间隔限制在 800ms ~ 1000ms
                    long delayTime = Math.min(Math.max(800L, 1000L - (pos % 1000L)), 1000L);
                    sendSignalMessageDelayed(msg, delayTime);
                    break;
                }
                default:
                    break;
            }

            if (reference != null) {
                // Runs for every message, including Dismiss_SeekBar_Window, which the switch does
                // not handle; msg.what still matches the original code here because re-posted
                // messages reuse it.
                reference.onHandleSignMessage(reference, msg);
            }
        }
    }

    private void setSeekBarProgress(long msec) {
        // The millisecond value is cast to int and then divided into seconds, matching setMax in
        // setTotalTime: 65432 ms becomes 65.
        mSeekBar.setProgress((int) msec / 1000);
    }

    protected void setVideoContinuePlayWithDrag() {
    }

    /**
     * @param position
     */
    protected void showCurrentProgressText(long position) {
    }

    /**
     * @param position
     */
    protected void showTotalProgressText(long position) {
    }

    /**
     * 从用户角度触发seek
     *
     * @param position
     */
    protected void onSeekFromUser(long position) {
    }

    /**
     * 重置mediacontroller
     */
    protected void resetMediaController() {
        // Resetting only goes through hide(), so it obeys the same lock and animation guards.
        hide();
    }

    /**
     * 设置总时长，同时更新进度条最大值
     */
    protected void setTotalTime() {
        // The total is re-read on every progress tick through updateSeekBarProgress, so a duration
        // that becomes known late still fixes the bar's max.
        if (mCommonVideoView != null) {
            mVideoDuration = mCommonVideoView.getDuration();

            // 设置顶部和底部的总时间
            showTotalProgressText(mVideoDuration);

            // Whole seconds after the int cast: 125600 ms gives 125.6 and a max of 125.
            float maxDuration = ((float) mVideoDuration / 1000);
            if (mSeekBar != null) {
                mSeekBar.setMax((int) maxDuration);
            }
        }

        // Runs even without a video view, passing the last stored duration (0 if none was ever
        // read).
        super.setTotalTime(mVideoDuration);
    }

    /**
     * 更新进度
     *
     * @return 当前播放位置
     */
    public long updateSeekBarProgress() {
        // Returns 0 while dragging or without a view; the handler turns that 0 into a full 1000 ms
        // delay.
        if (mCommonVideoView == null || mIsSbarDragging) {
            return 0;
        }

        // 获取当前播放时间
        long currentPos = mCommonVideoView.getCurrentPosition();

        // 获取后更新当前时间
        if (mSeekBar != null) {
            // 设置进度条进度
            setSeekBarProgress(currentPos);
        }

        // 设置顶部和底部的当前时间
        showCurrentProgressText(currentPos);
        // 设置顶部和底部的总时间
        setTotalTime();

        return currentPos;
    }

    protected void onChangeCompleted() {

    }

    /**
     * 视频跳转
     */
    protected void seekTo(long progress) {
        if (mCommonVideoView != null) {
            mCommonVideoView.seekTo(progress);
        }
    }

    /**
     * Dismisses barrage details first, then toggles the bars; the show/hide guards may turn the
     * toggle into no change while an animation runs.
     */
    @Override
    public boolean performClick() {

        // 首先需要通知弹幕，消失StarView。
        if (mBarrageListener != null) {
            mBarrageListener.dismissDetails();
        }

        if (mIsShowing) {
            hide();
        } else {
            show();
        }

        return super.performClick();
    }

    @Override
    protected void performDoubleClick() {
        // 首先需要通知弹幕，消失StarView。
        if (mBarrageListener != null) {
            mBarrageListener.dismissDetails();
        }


        // 锁屏状态下双击只切换控制栏显示
        if (mIsLocked) {
            if (mIsShowing) {
                hide();
            } else {
                show();
            }
            return;
        }

        if (mCommonVideoView.isPlaying()) {
            onStatEventByTime("暂停", getCurrentProgress(), getCurrentProgress());
            YLog.info(this, "双击屏幕暂停");
            mCommonVideoView.pause();
            // Pausing shows the bars and removes the fade timer, so they stay until the next tap
            // rather than hiding after 4 s.
            showWithOutAnimation();
        } else {
            onStatEventByTime("播放", getCurrentProgress(), getCurrentProgress());
            YLog.info(this, "双击屏幕播放");
            mCommonVideoView.start();
            // Resuming hides the bars only if they are showing, so a double-click never reveals
            // them while playback starts.
            if (mIsShowing) {
                hide();
            }
        }
        super.performDoubleClick();
    }

    /**
     * 双击暂停，但是没有动画,且同一视图 需要隐藏
     */
    public void performDoubleClickWithHide() {
        // 锁屏状态下双击只切换控制栏显示
        if (mIsLocked) {
            if (mIsShowing) {
                hide();
            } else {
                show();
            }
            return;
        }

        YLog.info(this, "keepon performDoubleClickWithHide " + isHandPause);

        if (mCommonVideoView.isPlaying()) {

            onStatEventByTime("暂停", getCurrentProgress(), getCurrentProgress());
            YLog.info(this, "暂停 没有动画");

            // The hand-pause flag is set only here, on pause, and cleared here on play; other
            // pause and start paths leave it as it is.
            setHandPause(true);

            mCommonVideoView.pause();
        } else {
            onStatEventByTime("播放", getCurrentProgress(), getCurrentProgress());
            YLog.info(this, "播放 没有动画");

            setHandPause(false);
            mCommonVideoView.start();
        }
        if (mIsShowing) {
            hide();
        }

    }

    /**
     * 暂停，且同一视图 需要隐藏
     */
    public void pausePlayWithHide() {
        // pause() does nothing if the video is not playing, but the bars are still hidden.
        pause();

        if (mIsShowing) {
            hide();
        }
    }

    public void start() {
        YLog.info(this, "commonVideoController start play video");
        mCommonVideoView.start();
    }

    public void pause() {

        if (mCommonVideoView.isPlaying()) {

            mCommonVideoView.pause();
        }

    }

    /**
     * 视频页 切到后台后，preView变为可见。视频没有销毁，只是暂停。 回到app 请求展示播放。那么preView需要隐藏
     */
    public void hideVideoPreView() {
        if (mVideoPreView.getVisibility() == View.VISIBLE) {
            // The 200 ms delay lets the first video frames appear before the snapshot is removed;
            // the runnable does nothing once the controller is destroyed.
            mVideoPreView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        Drawable drawable = mVideoPreView.getDrawable();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                            if (bmp != null && !bmp.isRecycled()) {
                                // The image is cleared before recycle so the ImageView never draws
                                // a recycled bitmap.
                                mVideoPreView.setImageBitmap(null);
                                bmp.recycle();
                            }
                        }
                        mVideoPreView.setVisibility(View.GONE);
                    }
                }
            }, 200);

        }

    }

    /**
     * 截取当前视频画面作为预览图显示
     */
    public void showVideoPreView() {
        // A snapshot is possible only when the video view is a TextureView; other view types leave
        // the preview unchanged.
        if (getCommonVideoView() instanceof TextureView) {
            TextureView textureView = (TextureView) getCommonVideoView();
            Bitmap bitmap = textureView.getBitmap();
            if (bitmap != null) {
                mVideoPreView.setImageBitmap(bitmap);
                mVideoPreView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示，且有动画
     */
    public void showWithAnimation() {
        // Unlike show(), there is no lock or animation guard here, no fade timer and no progress
        // refresh.
        mIsShowing = true;

        onToolBarAnimationIn();

        // 显示右侧按钮
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRightLockedMediaController.setVisibility(View.VISIBLE);
        } else {
            mRightLockedMediaController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示，但是没有动画,且同一视图 不需要隐藏
     */
    public void showWithOutAnimation() {
        // Removing the fade timer keeps the bars on screen until something hides them explicitly.
        if (signalDelayedHandler.hasMessages(FADE_OUT)) {
            signalDelayedHandler.removeMessages(FADE_OUT);
        }

        mIsShowing = true;

        onToolBarAnimationIn();

        // 显示右侧按钮
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRightLockedMediaController.setVisibility(View.VISIBLE);
        } else {
            mRightLockedMediaController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏，但是没有动画,且同一视图 不需要隐藏
     */
    public void hideWithOutAnimation() {
        // Drops any running slide and sets both bars GONE directly without touching
        // mIsDoingAnimation or the lock panel.
        mIsShowing = false;

        mTopMediaController.clearAnimation();
        mBottomMediaController.clearAnimation();

        mTopMediaController.setVisibility(View.GONE);
        mBottomMediaController.setVisibility(View.GONE);
    }

    private void showLoadingVideoSpeed() {
        // Reads the speed from the view's media player; skipped when there is none yet.
        if (mCommonVideoView.getMediaPlayer() != null) {
            mRlytCenter.setNetSpeedLoading(StringUtils.getNetSpeedString(mCommonVideoView.getMediaPlayer().getNetSpeed()));
        }
    }

    /////////////////////////////////////////////加速播放////////////////////////////////////////////////////////

    private float currentRate = 1.0f;

    /**
     * currentRate changes only when a video view exists, so getCurrentRate keeps reporting the
     * last rate that was actually applied (1.0 at first).
     */
    public void changePlaySpeed(float rate) {

        if (mCommonVideoView != null) {
            mCommonVideoView.setRate(rate);
            currentRate = rate;
        }
    }

    public float getCurrentRate() {
        return currentRate;
    }

    public void setTimeKeeperCompleted() {
    }

    /**
     *
     * @param currentPos
     */
    public void onTimeKeeperSeekComplete(long currentPos) {
    }

    public void timeKeeperPause() {
    }

    /**
     *
     * @param mesc
     */
    public void timeKeeperResume(long mesc) {
    }

    /////////////////////////////////////////////// Animation ////////////////////////////////////////////////////////
    protected void onToolBarAnimationIn() {
        // The bars must be VISIBLE before startAnimation, since out-animations leave them GONE.
        mTopMediaController.setVisibility(View.VISIBLE);
        mBottomMediaController.setVisibility(View.VISIBLE);

        mTopMediaController.startAnimation(mTopIn);
        mBottomMediaController.startAnimation(mBottomIn);
    }

    protected void onToolBarAnimationOut() {


        mTopMediaController.startAnimation(mTopOut);
        mBottomMediaController.startAnimation(mBottomOut);
    }

    @Override
    protected void setForwardOrBackwardProgress(float topicBarX, boolean isForwardOrBackwardProgress,
                                                boolean isTouchUp) {
        // After the base class applies a horizontal-swipe seek, a paused video is resumed.
        super.setForwardOrBackwardProgress(topicBarX, isForwardOrBackwardProgress, isTouchUp);

        if (mCommonVideoView != null && !mCommonVideoView.isPlaying()) {
            YLog.info(this, "滑动快进快退后播放");
            mCommonVideoView.start();
        }

    }

    private boolean isDestroy = false;

    @Override
    public void onDestroy() {

        // The flag is set before super.onDestroy and release so that any handler message or
        // preview runnable arriving afterwards is skipped.
        isDestroy = true;
        super.onDestroy();

        if (mCommonVideoView != null) {
            mCommonVideoView.release();
            mCommonVideoView.removeOnPlayEventListener(mOnPlayEventListener);
        }
    }

    /**
     * Overridable source for the position given to onTimerUpdate on every SHOW_PROGRESS tick; it
     * reads the view without a null check.
     */
    protected long preformUpdateProgress() {
        return mCommonVideoView.getCurrentPosition();
    }

    /**
     * On pause the current frame is captured as a still preview; on start that preview is recycled
     * and hidden.
     */
    private IBaseVideoView.OnPlayEventListener mOnPlayEventListener = new IBaseVideoView.OnPlayEventListener() {
        @Override
        public void onMediaStart() {
            hideVideoPreView();
        }

        @Override
        public void onMediaPause() {
            showVideoPreView();
        }
    };

    protected IBarrageListener mBarrageListener;

    public void setBarrageListener(IBarrageListener listener) {
        mBarrageListener = listener;
    }

    /**
     * 弹幕相关操作
     */
    protected void openOrCloseBarrage(ImageView barrageIv) {
        // Flips the stored barrage preference, updates the icon to the new state and then tells
        // the listener, so preference, icon and listener all agree.
        boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
        boolean status = !barrageStatus;
        if (status) {
            barrageIv.setImageResource(R.mipmap.pc_ic_barrage_open);
        } else {
            barrageIv.setImageResource(R.mipmap.pc_ic_barrage_close);
        }
        PrefUtils.setBarrageStatus(mContext, status);

        //发出更新状态的通知
        if (mBarrageListener != null) {
            mBarrageListener.openOrCloseBarrage(status);
        }
    }

    protected void setBarrageStatus(ImageView barrageIv) {
        boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
        if (barrageStatus) {
            barrageIv.setImageResource(R.mipmap.pc_ic_barrage_open);
        } else {
            barrageIv.setImageResource(R.mipmap.pc_ic_barrage_close);
        }
    }

    /**
     * The background width is 126 dp with the barrage on and 34 dp with it off; the layout params
     * object is changed in place.
     */
    protected void setBarrageShow(View sendBarrageHit, View bgBarrage, View bgBarrageIv) {
        boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bgBarrage.getLayoutParams();
        if (barrageStatus) {
            params.width = DisplayUtils.dip2px(mContext, 126);
            sendBarrageHit.setVisibility(View.VISIBLE);
            bgBarrageIv.setBackgroundResource(R.drawable.pc_bg_barrage_text);
        } else {
            params.width = DisplayUtils.dip2px(mContext, 34);
            sendBarrageHit.setVisibility(View.GONE);
            bgBarrageIv.setBackgroundResource(R.drawable.pc_bg_barrage_text_close);
        }
    }

    protected void setBarrageShowHorizontal(View sendBarrageHit, View bgBarrage) {
        boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
        if (barrageStatus) {
            sendBarrageHit.setVisibility(View.VISIBLE);
            bgBarrage.setVisibility(View.VISIBLE);
        } else {
            sendBarrageHit.setVisibility(View.GONE);
            bgBarrage.setVisibility(View.GONE);
        }
    }

    public void onTimerUpdate(long position) {

    }

    /**
     * Callbacks from this controller: updateEverySecond on each progress tick, toolbarStatus when
     * the bars show or hide, dismissDetails on tap and double-tap, and openOrCloseBarrage when the
     * barrage is toggled.
     */
    public interface IBarrageListener {
        void clickSendBarrage();

        void updateEverySecond(long position);

        void openOrCloseBarrage(boolean isOpen);

        void dismissDetails();

        /**
         * 点击屏幕时更新顶部工具栏的状态
         *
         * @param isShowing 是否正在显示
         */
        void toolbarStatus(boolean isShowing);
    }

    public ControllerTipsView getControllerTipsView() {
        return mRlytCenter;
    }

    /**
     * Records whether the last play/pause toggle through performDoubleClickWithHide was a pause.
     */
    protected boolean isHandPause;

    private void setHandPause(boolean handPause) {
        isHandPause = handPause;
    }

    public boolean isHandPause() {
        return isHandPause;
    }
}

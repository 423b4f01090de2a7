/*
 * Inflates a video layout around an IBaseVideoView and drives it from a PlayListController.
 * setPlayList fills the list, and setPlayVideoPath resolves the current item's URL for the app's
 * chosen definition and hands it to the view. A tips view shows first-load, buffering and
 * network-speed hints; it is either passed in or a default ControllerTipsView, centred in the
 * layout. While buffering, a SignalHandler message re-posts itself every 1500 ms to refresh the
 * speed text, until buffering ends or onDestroy sets the destroy flag. An error overlay with a
 * retry button is inflated on first use and reused afterwards.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import base.BasePlayListItem;
import base.IBaseVideoView;
import base.IVideoPlayer;
import base.ListVideoPlayItem;
import base.PlayListController;

import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.SignalHandler;
import com.lorlanex.android.platform.utils.StringUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceFactory;

import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.widget.IVideoTipsBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制器
 */
public class ListVideoMediaController extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ListVideoMediaController";

    //=======播放列表相关======

    /**
     * 播放列表控制器
     */
    private PlayListController<ListVideoPlayItem> mPlayListController;

    /**
     * Call this before setPlayVideoPath, which takes its item from this list.
     */
    public void setPlayList(ArrayList<ListVideoPlayItem> playList) {
        mPlayListController.setPlayList(playList);
    }

    public List<ListVideoPlayItem> getPlayListItem() {
        return mPlayListController != null ? mPlayListController.getPlayList() : null;
    }

    //=======播放器相关======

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
     * 设置开始播放位置
     * @param startPosition
     */
    public void setStartPosition(long startPosition) {
        // Without a video view, the position is dropped.
        if (mCommonVideoView != null) {
            mCommonVideoView.setPosition(startPosition);
        }
    }

    /**
     * 获取播放器的当前位置
     */
    public long getCurrentPosition() {
        // Returns 0 when there is no video view; getDuration below does the same.
        if (mCommonVideoView != null) {
            return mCommonVideoView.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.getDuration();
        }
        return 0;
    }

    /**
     * 设置播放地址
     *
     * @param isShowTipsLoading 是否需要显示loading
     */
    public void setPlayVideoPath(boolean isShowTipsLoading) {
        // Reads the controller's current item. With no current item, or an item whose URL for the
        // chosen definition is empty, nothing is loaded and no loading tip is shown.
        BasePlayListItem playListItem = mPlayListController.getCurrentPlayItem();
        if(playListItem != null) {
            // The URL is chosen with the definition setting from the app service, so one item can
            // give a different URL for each quality.
            String videoUrl = playListItem.getPlayVideoUrl(ServiceFactory.getAppService().getVideoDefinition());
            //没有播放地址直接返回
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            mCommonVideoView.setVideoPath(videoUrl);

            // ControllerTipsView has its own first-load view; any other tips view uses the general
            // loading view, with its no-network view hidden first.
            if(isShowTipsLoading) {
                if(mVideoTipsView instanceof ControllerTipsView){
                    ((ControllerTipsView)mVideoTipsView).showFirstLoadingView();
                } else{
                    setTipsLoading();
                }
            }
        }
    }

    public boolean isPlaying() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.isPlaying();
        }
        return false;
    }

    /**
     * 普通播放的Ui root节点,用于播放暂停切换时,显示和隐藏。
     */
    private RelativeLayout mContentLayout;

    /**
     * 视频播放控制器
     */
    private IBaseVideoView mCommonVideoView;

    /**
     * 视频有些加载状态，提示loading和错误状态拿出来单独拆分一个view做
     */
    private IVideoTipsBehavior mVideoTipsView;

    private Context mContext;

    /**
     * 加载视频错误提示界面
     */
    private View mContentLoadVideoErrorView;

    /**
     * 非wife网络提示界面
     */
    private View mContentMobileNetNoticeRootView;

    /**
     * Delegates to the two-argument constructor, which leaves the tips view null.
     */
    public ListVideoMediaController(Context context) {
        this(context, null);
    }

    /**
     * A null tips view makes initView create a ControllerTipsView; a non-null one must be a
     * RelativeLayout, because initView casts it.
     */
    public ListVideoMediaController(Context context, IVideoTipsBehavior videoTipsView, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mVideoTipsView = videoTipsView;
        initView();
    }

    /**
     * Leaves mVideoTipsView null, so initView creates the default tips view.
     */
    public ListVideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * A subclass may return another layout, but that layout must still contain the content layout
     * id and the video view id that initView looks up.
     */
    protected int getControllerLayoutId() {
        return R.layout.base_common_list_video_controller_layout;
    }

    private void initView() {
        // Inflates first, so the findViewById calls below can find the content layout and the
        // video view.
        LayoutInflater.from(mContext).inflate(getControllerLayoutId(), this, true);

        //播放列表相关处理
        mPlayListController = new PlayListController<>();

        mContentLayout = (RelativeLayout) findViewById(R.id.common_controller_content_layout);
        mCommonVideoView = (IBaseVideoView) findViewById(R.id.common_surface_videoView);
        mCommonVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

        // The handler must exist before any buffering callback arrives, because onBufferStart and
        // onBufferEnd post and remove its messages.
        signalDelayedHandler = new SignalCommonControllerDelayedHandler(this);

        View view;
        if (mVideoTipsView == null) {
            view = new ControllerTipsView(mContext);
            mVideoTipsView = (IVideoTipsBehavior) view;
        } else {
            view = (RelativeLayout) mVideoTipsView;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tips view is centred over the video and added last, so it is drawn above the
        // inflated layout.
        params.addRule(CENTER_IN_PARENT);
        this.addView(view, params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * 当播放视频结束时响应
     */
    public void onVideoPlayComplete() {

    }

    private int getVideoMode(String mVideoUrl) {
        return TextUtils.isEmpty(mVideoUrl) || mVideoUrl.startsWith("http") ? 2 : 1;
    }

    /**
     * Any non-empty URL that does not start with http counts as local; https URLs also start with
     * http, so they count as remote.
     */
    public boolean isPlayLocalVideo(String mVideoUrl) {
        return !TextUtils.isEmpty(mVideoUrl) && !mVideoUrl.startsWith("http");
    }


    /**
     * 加载视频错误的Ui提示
     */
    public void showLoadingVideoError() {
        // Hides the first-load tip so it does not remain shown with the error view.
        hideFirstLoading();

        //没有出错的view，加载出来
        if (mContentLoadVideoErrorView == null) {
            //视频加载错误
            LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_loading_error_layout, mContentLayout, true);
            // The error layout is inflated into mContentLayout only on the first call, and the
            // reference is kept; later calls only make it visible again.
            mContentLoadVideoErrorView = mContentLayout.findViewById(R.id.course_video_loading_error_root_view);
            View retryPlayView = mContentLayout.findViewById(R.id.course_video_loading_error_retry_view);
            retryPlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a network, retry hides the error view and reloads the current item with
                    // the loading tip; without one, it only shows a toast.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        mContentLoadVideoErrorView.setVisibility(View.GONE);
                        setPlayVideoPath(true);
                    } else {
                        ToastUtil.showMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            mContentLoadVideoErrorView.setVisibility(View.VISIBLE);
        }

        setContentViewVisible(true);
    }

    /**
     * 设置视频模块主view显示隐藏
     *
     * @param isVisible
     */
    protected void setContentViewVisible(boolean isVisible) {
        // Hiding the content layout also hides the error view and the mobile-network view, if they
        // exist, so they are not visible the next time the content is shown.
        if (isVisible) {
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mContentLayout.setVisibility(View.GONE);
            if (mContentLoadVideoErrorView != null) {
                mContentLoadVideoErrorView.setVisibility(View.GONE);
            }
            if (mContentMobileNetNoticeRootView != null) {
                mContentMobileNetNoticeRootView.setVisibility(View.GONE);
            }
        }
    }

    public OnEventListener mOnEventListener;

    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }


    public BasePlayListItem getCurrentPlayListItem(){
        return mPlayListController.getCurrentPlayItem();
    }

    public void setVolume(float leftVolume, float rightVolume){
        if(mCommonVideoView != null){
            mCommonVideoView.setVolume(leftVolume,rightVolume);
        }
    }

    /**
     * 隐藏首次loading界面
     */
    public void hideFirstLoading() {
        // Without a tips view, there is nothing to hide.
        if(mVideoTipsView == null){
            return;
        }

        if(mVideoTipsView instanceof ControllerTipsView){
            ((ControllerTipsView)mVideoTipsView).hideFirstLoadingView();
        } else{
            mVideoTipsView.hideLoadingView();
        }
    }

    /**
     * 播放网络缓冲时的loading，第一次缓冲loading请调用hideFirstLoading，不要调用这里
     */
    public void setTipsLoading(){
        // Hides the no-network view before showing loading, so the two are not shown together.
        if (mVideoTipsView == null) {
            return;
        }
        mVideoTipsView.hideNoNetView();
        mVideoTipsView.showLoadingView();
    }

    /**
     * Each buffering update shows loading again and writes the player's current network speed; mp
     * must not be null here.
     */
    private IVideoPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IVideoPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IVideoPlayer mp, int percent) {

            if (mVideoTipsView == null) {
                return;
            }

            setTipsLoading();
            mVideoTipsView.setNetSpeedLoading(StringUtils.getNetSpeedString(mp.getNetSpeed()));
        }

        @Override
        public void onBufferStart() {
            // Starts the 1500 ms loop that refreshes the speed text.
            setTipsLoading();
            startShowVideoLoadingSpeed();
        }

        @Override
        public void onBufferEnd() {
            // The call to setTipsLoading hides the no-network view, and hideLoadingView then
            // removes the loading tip. Removing the pending message ends the speed loop.
            setTipsLoading();
            mVideoTipsView.hideLoadingView();
            if (signalDelayedHandler.hasMessages(DUPLICATE_LOAD_VIDEO_BUFFER)) {
                signalDelayedHandler.removeMessages(DUPLICATE_LOAD_VIDEO_BUFFER);
            }
        }
    };


    public interface OnEventListener {

        /**
         * 视频界面返回按钮点击
         */
        public void onBackClick();

        /**
         * 周期性上传播放信息
         */
        public void onUploadByIntervalHandler();

    }

    protected SignalCommonControllerDelayedHandler signalDelayedHandler;

    protected static class SignalCommonControllerDelayedHandler extends SignalHandler<ListVideoMediaController> {

        public SignalCommonControllerDelayedHandler(ListVideoMediaController reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(ListVideoMediaController reference, Message msg) {
            // After onDestroy, messages are dropped without being re-posted, so the loop stops.
            if (reference != null && reference.isDestroy) return;
            switch (msg.what) {

                case DUPLICATE_LOAD_VIDEO_BUFFER:
                    if (reference != null) {
                        reference.showLoadingVideoSpeed();
                        // Re-posts the same message, so the speed text updates every 1.5 seconds
                        // until onBufferEnd removes it.
                        msg = obtainMessage(DUPLICATE_LOAD_VIDEO_BUFFER);
                        sendSignalMessageDelayed(msg, 1500);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 缓冲期间每1.5秒刷新一次网速显示
     */
    public static final int DUPLICATE_LOAD_VIDEO_BUFFER = 7;

    /**
     * Posts the first tick with no delay argument; handleMessage re-posts each later one.
     */
    private void startShowVideoLoadingSpeed() {
        signalDelayedHandler.sendSignalMessage(
                signalDelayedHandler.obtainMessage(DUPLICATE_LOAD_VIDEO_BUFFER));
    }

    private void showLoadingVideoSpeed() {
        // Skips the update while the view has no media player yet.
        if (mCommonVideoView.getMediaPlayer() != null) {
            mVideoTipsView.setNetSpeedLoading(StringUtils.getNetSpeedString(mCommonVideoView.getMediaPlayer().getNetSpeed()));
        }
    }

    /**
     * 销毁后不再处理延时消息
     */
    private boolean isDestroy = false;

    /**
     * Only sets the flag that the handler checks; the video view is not stopped or released here.
     */
    public void onDestroy() {
        isDestroy = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}

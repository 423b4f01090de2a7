/*
 * Wraps one ListVideoMediaController in a FrameLayout so that a list row can play a single
 * ListVideoPlayItem, muted once its first frame shows. The caller sets the item with setPlayItem
 * and then calls playVideo with a start offset. playVideo either resumes the same URL at that
 * offset or loads a fresh one-item playlist. Player callbacks all go to one VideoEventListener: a
 * completion close to the end reports onCompletion, an early completion or a player error reports
 * onError, and a destroyed surface reports onSurfaceDestroy. name and listPosition are labels the
 * caller can set and read back.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.IVideoPlayer;
import base.ListVideoPlayItem;

import com.yy.android.educommon.log.YLog;

import io.vov.vitamio.listvideo.ListVideoTipsView;
import io.vov.vitamio.listvideo.ListVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于列表视频播放
 *
 * 播放暂停策略：
 * 1.播放器并没有播放完成，切换了播放列表，如果当前播放列表和切换后的播放列表地址不一致，则播放清空播放状态，重置ui显示，当成全新的列表进行播放
 * 2.如果播放器播放结束回调回来，给业务层回调用于更新播放列表
 */
public class ListVideoItemView extends FrameLayout {

    protected ListVideoMediaController mMediaController;
    /**
     * The item to play; playVideo compares its URL with the first entry of the controller's
     * playlist.
     */
    private ListVideoPlayItem mPlayListItem;
    /**
     * The only receiver of completion, error and surface events; while it is null those events are
     * dropped.
     */
    private VideoEventListener mVideoEventListener;

    public void setPlayItem(ListVideoPlayItem playListItem) {
        mPlayListItem = playListItem;
    }

    public ListVideoPlayItem getPlayListItem() {
        return mPlayListItem;
    }

    public ListVideoItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ListVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Creates the controller with a ListVideoTipsView, so the controller uses it instead of its
     * default tips view, then registers the listeners. The listener fields' initialisers run
     * before the constructor body, so the fields are already set when this method registers them.
     */
    protected void initViews() {
        mMediaController = new ListVideoMediaController(getContext(), new ListVideoTipsView(getContext()), null);
        addView(mMediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mMediaController != null) {
            mMediaController.getCommonVideoView().setOnPlayStateChangeListener(mOnPlayStateChangeListener);
            mMediaController.getCommonVideoView().setOnErrorListener(mOnErrorListener);
            mMediaController.getCommonVideoView().setOnCompletionListener(mOnCompletionListener);
            mMediaController.setOnEventListener(mOnEventListener);

            ((ListVideoView) mMediaController.getCommonVideoView()).setSurfaceEventListener(new ListVideoView.SurfaceEventListener() {
                @Override
                public void onSurfaceCreated() {

                }

                @Override
                public void onSurfaceDestroy() {
                    // Surface loss is passed on with this view, so the owner can tell which row
                    // lost its surface.
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onSurfaceDestroy(ListVideoItemView.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Only sets the controller's destroy flag, which stops its delayed buffering updates; playback
     * is not stopped here.
     */
    public void onDestroy() {
        if (mMediaController != null) {
            mMediaController.onDestroy();
        }
    }

    private IVideoPlayer.OnPlayStateChangeListener mOnPlayStateChangeListener = new IVideoPlayer.OnPlayStateChangeListener() {
        @Override
        public void onOpenVideo() {

        }

        @Override
        public void onFirstPlay() {
            // On the first frame, hides the initial loading tip and sets both channels to zero
            // volume, so the list video plays muted.
            mMediaController.hideFirstLoading();

            //静音播放
            mMediaController.setVolume(0.0f, 0.0f);

        }

        @Override
        public void onMediaPlay() {

        }

        @Override
        public void onMediaPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onStartEvent() {

        }

        @Override
        public void onPauseEvent() {

        }
    };

    private IVideoPlayer.OnCompletionListener mOnCompletionListener = new IVideoPlayer.OnCompletionListener() {
        // A completion more than 5000 ms before the duration is treated as an error. For example,
        // with duration 60000 and position 50000, 50000 < 55000 holds, so onError fires and the
        // normal completion path is skipped; position 56000 counts as finished. A null player
        // skips this check and completes normally.
        @Override
        public void onCompletion(IVideoPlayer mp) {
            //距离结尾超过5秒就结束，按播放出错处理
            if (mp != null && (mp.getCurrentPosition() < (mp.getDuration() - 5 * 1000))) {
                if (mVideoEventListener != null) {
                    mVideoEventListener.onError(ListVideoItemView.this);
                }
                return;
            }
            if (mMediaController != null) {
                mMediaController.onVideoPlayComplete();

            }
            if (mVideoEventListener != null) {
                mVideoEventListener.onCompletion(ListVideoItemView.this);
            }
        }
    };

    private IVideoPlayer.OnErrorListener mOnErrorListener = new IVideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(IVideoPlayer mp, int what, int extra) {
            // Logs the player's what and extra codes, then reports the error the same way as an
            // early completion.
            YLog.error(this, "player onError: " + what + "/" + extra);
            if (mVideoEventListener != null) {
                mVideoEventListener.onError(ListVideoItemView.this);
            }
            return false;
        }
    };

    private ListVideoMediaController.OnEventListener mOnEventListener = new ListVideoMediaController.OnEventListener() {
        @Override
        public void onBackClick() {

        }

        @Override
        public void onUploadByIntervalHandler() {

        }
    };

    /**
     * 播放
     *
     * @param playPosition 需要播放的毫秒数
     */
    public void playVideo(long playPosition) {
        // Without an item, this method does nothing.
        if (mPlayListItem != null) {
            // reCycle becomes true only when the first entry of the controller's playlist has the
            // same URL as the current item. TextUtils.equals also treats two null URLs as equal.
            boolean reCycle = false;
            List<ListVideoPlayItem> playListItem = mMediaController.getPlayListItem();
            if (playListItem != null && playListItem.size() > 0) {
                ListVideoPlayItem listVideoPlayItem = playListItem.get(0);
                if (listVideoPlayItem != null) {
                    if (TextUtils.equals(listVideoPlayItem.getPlayVideoUrl(), mPlayListItem.getPlayVideoUrl())) {
                        reCycle = true;
                    }
                }
            }

            // If the URL is the same and the player is in a playback state, it seeks and starts
            // only when playback is not running. A video that is already playing keeps going, and
            // playPosition is ignored.
            if (reCycle && mMediaController.getCommonVideoView().isInPlaybackState()) {
                //播放地址没有变，让播放器从指定位置继续播放
                if (!mMediaController.isPlaying()) {
                    YLog.info(this, "keepon playVideo reCycle seekTo ");
                    mMediaController.getCommonVideoView().seekTo(playPosition);
                    mMediaController.getCommonVideoView().start();
                }
            } else {
                // Otherwise the playlist is replaced with this one item. Only a positive position
                // is passed as the start position. setPlayVideoPath(true) then loads the URL and
                // shows the loading tip.
                ArrayList<ListVideoPlayItem> playList = new ArrayList<ListVideoPlayItem>();
                playList.add(mPlayListItem);
                if (playPosition > 0) {
                    mMediaController.setStartPosition(playPosition);
                }
                mMediaController.setPlayList(playList);
                mMediaController.setPlayVideoPath(true);
            }
        }
    }

    /**
     * 暂停
     */
    public void pauseVideo() {
        // Pauses only while playing, so repeated calls have no further effect.
        if (mMediaController != null && mMediaController.getCommonVideoView() != null && mMediaController.getCommonVideoView().isPlaying()) {
            mMediaController.getCommonVideoView().pause();
        }
    }

    public void stopVideo() {
        if (mMediaController != null && mMediaController.getCommonVideoView() != null) {
            mMediaController.getCommonVideoView().stopPlayback();
        }
    }

    /**
     * The controller is created in every constructor, so these getters call it without a null
     * check.
     */
    public long getPlayPosition() {
        return mMediaController.getCurrentPosition();
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        mVideoEventListener = videoEventListener;
    }

    public boolean isPlaying() {
        return mMediaController.isPlaying();
    }

    /**
     * Each callback receives the calling view, so one listener can serve many rows.
     */
    public interface VideoEventListener {
        void onCompletion(ListVideoItemView listVideoItemView);

        void onSurfaceDestroy(ListVideoItemView listVideoItemView);

        void onError(ListVideoItemView listVideoItemView);
    }


    /**
     * Labels set by the caller; nothing in this class reads them.
     */
    private String name;
    private int listPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }
}

package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.listvideo.ListVideoView;

/**
 * The course video view: the list video view (a TextureView, so the controller can snapshot it, over one
 * IJKMediaPlayer) that also tells its controller of the first frame and of the play time to keep.
 */
public class CommonVideoView extends ListVideoView {
    private CommonVideoController mController;

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonVideoController(CommonVideoController controller) {
        mController = controller;
    }

    /** A path that is not an http(s) URL is a downloaded file. */
    public boolean isLocalVideo() {
        String path = getVideoPath();
        return path != null && !path.startsWith("http");
    }

    @Override
    protected void onVideoSeekComplete(long positionMs) {
        if (mController != null) {
            mController.onTimeKeeperSeekComplete(positionMs);
        }
    }

    @Override
    protected void onVideoCompleted() {
        if (mController != null) {
            mController.setTimeKeeperCompleted();
        }
    }

    @Override
    protected void onVideoResumed(long positionMs) {
        if (mController != null) {
            mController.timeKeeperResume(positionMs);
        }
    }

    @Override
    protected void onVideoFirstPlay() {
        if (mController != null) {
            mController.hideFirstLoading();
        }
    }

    @Override
    protected void onVideoPaused() {
        if (mController != null) {
            mController.timeKeeperPause();
        }
    }
}

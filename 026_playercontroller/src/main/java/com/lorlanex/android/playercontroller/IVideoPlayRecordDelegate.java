package com.lorlanex.android.playercontroller;

/**
 * 视频播放进度
 */
public interface IVideoPlayRecordDelegate {

    /**
     * 保存播放进度
     */
    void saveCurrentVideoPlayProgress();

    /**
     * 获取当前视频播放进度
     */
    long getCurrentVideoStartPlayPosition();
}

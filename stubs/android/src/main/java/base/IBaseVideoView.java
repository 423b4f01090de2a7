// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package base;

/** A view that shows and drives one player. */
public interface IBaseVideoView {
    IVideoPlayer getMediaPlayer();

    void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener l);

    void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener l);

    void setOnErrorListener(IVideoPlayer.OnErrorListener l);

    void setOnCompletionListener(IVideoPlayer.OnCompletionListener l);

    void addOnPlayEventListener(OnPlayEventListener l);

    void removeOnPlayEventListener(OnPlayEventListener l);

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    boolean isPlaying();

    void start();

    void pause();

    void setRate(float rate);

    void release();

    /** Position to start from when the next video opens. */
    void setPosition(long msec);

    void setVideoPath(String path);

    void setVolume(float left, float right);

    boolean isInPlaybackState();

    void stopPlayback();

    interface OnPlayEventListener {
        void onMediaStart();

        void onMediaPause();
    }
}

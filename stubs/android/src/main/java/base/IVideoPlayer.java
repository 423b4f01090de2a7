// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package base;

/** A media player as the controllers see it, with the listener types the players report through. */
public interface IVideoPlayer {
    /** Download speed in bytes per second (non-zero only while loading). */
    long getNetSpeed();

    long getCurrentPosition();

    long getDuration();

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IVideoPlayer mp, int percent);

        void onBufferStart();

        void onBufferEnd();
    }

    interface OnPlayStateChangeListener {
        void onOpenVideo();

        void onFirstPlay();

        void onMediaPlay();

        void onMediaPause();

        void onStop();

        void onStartEvent();

        void onPauseEvent();
    }

    interface OnCompletionListener {
        void onCompletion(IVideoPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IVideoPlayer mp, int what, int extra);
    }
}

// Stand-in for the list video player library (package com.volokh.danylo), written for this project
// from the calls the project makes; it is not the library's code. It "plays" nothing: a view is
// handed its URL and told it is prepared, so the app's own auto-play logic runs.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The player surface. It plays silently: it only keeps the URL and reports prepared and stopped. */
public class VideoPlayerView extends View {

    private final List<MediaPlayerWrapper.MainThreadMediaPlayerListener> mListeners = new ArrayList<>();
    private String mVideoUrl;
    private boolean mPlaying;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMediaPlayerListener(MediaPlayerWrapper.MainThreadMediaPlayerListener listener) {
        mListeners.add(listener);
    }

    public void play(String videoUrl) {
        mVideoUrl = videoUrl;
        mPlaying = true;
        post(() -> {
            if (mPlaying) {
                for (MediaPlayerWrapper.MainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
                    listener.onVideoPreparedMainThread();
                }
            }
        });
    }

    public void stop() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        for (MediaPlayerWrapper.MainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
            listener.onVideoStoppedMainThread();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }
}

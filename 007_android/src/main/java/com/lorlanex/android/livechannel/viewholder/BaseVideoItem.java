/*
 * Lets a visibility tracker choose the most visible item by measuring how much of each view is
 * shown. When an item becomes active, its player starts through playNewVideo; when it is
 * deactivated, stopPlayback runs. Subclasses create and bind the holder and do the actual
 * playback, all with the one shared VideoPlayerManager.
 */
package com.lorlanex.android.livechannel.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.CurrentItemMetaData;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;
import com.volokh.danylo.visibility_utils.items.ListItem;

/**
 * A list item that plays its video while it is the list's active (most visible) item. Its view's
 * tag holds its VideoViewHolder.
 */
public abstract class BaseVideoItem implements ListItem {

    private final VideoPlayerManager<MetaData> mVideoPlayerManager;
    /**
     * Reused for every measurement, so getVisibilityPercents allocates nothing per call.
     */
    private final Rect mCurrentViewRect = new Rect();

    @SuppressWarnings("unchecked")
    protected BaseVideoItem(VideoPlayerManager videoPlayerManager) {
        mVideoPlayerManager = videoPlayerManager;
    }

    public abstract VideoViewHolder onCreateVideoViewHolder(ViewGroup parent);

    public abstract void update(int position, VideoViewHolder viewHolder, VideoPlayerManager videoPlayerManager);

    public abstract void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager);

    public abstract void stopPlayback(VideoPlayerManager videoPlayerManager);

    /** How much of the view shows, in percent of its height. */
    @Override
    public int getVisibilityPercents(View view) {
        int height = view.getHeight();
        if (height <= 0 || !view.getLocalVisibleRect(mCurrentViewRect)) {
            return 0;
        }
        // Integer division rounds down: a 200 px view with 150 px shown gives 150 * 100 / 200 =
        // 75. A view of height 0 returns 0 before reaching this line.
        return mCurrentViewRect.height() * 100 / height;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // The view's tag must be a VideoViewHolder, or this cast throws.
        VideoViewHolder viewHolder = (VideoViewHolder) newActiveView.getTag();
        playNewVideo(new CurrentItemMetaData(newActiveViewPosition, newActiveView), viewHolder.getPlayer(), mVideoPlayerManager);
    }

    @Override
    public void deactivate(View currentView, int position) {
        stopPlayback(mVideoPlayerManager);
    }
}

/*
 * Video row that plays a stream from a direct URL and shows a cover image while idle. Binding only
 * displays the cover through Glide. Playing sends the stored URL to the VideoPlayerManager, and
 * the setters change the URLs used for the next bind or play.
 */
package com.lorlanex.android.livechannel.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public abstract class DirectLinkVideoItem extends BaseVideoItem {
    private static final String TAG = "DirectLinkVideoItem";

    private String mDirectUrl;
    private String mImageUrl;
    private final RequestManager mImageLoader;

    public DirectLinkVideoItem(String directUr, VideoPlayerManager videoPlayerManager,
                               RequestManager imageLoader, String imageUrl) {
        super(videoPlayerManager);
        mDirectUrl = directUr;
        mImageUrl = imageUrl;
        mImageLoader = imageLoader;
    }

    @Override
    public void update(int position, VideoViewHolder viewHolder,  VideoPlayerManager videoPlayerManager) {
        viewHolder.getCover().setVisibility(View.VISIBLE);
        // The position and manager arguments are not used here; only the cover is shown and
        // loaded.
        mImageLoader.load(mImageUrl).into(viewHolder.getCover());
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager) {
        // TextUtils.isEmpty covers both null and "", and either case stops any current playback
        // instead of starting a new one.
        if (!TextUtils.isEmpty(mDirectUrl)){
            videoPlayerManager.playNewVideo(currentItemMetaData, player, mDirectUrl);
        } else {
            Log.d(TAG, "playNewVideo: url is empty");
            videoPlayerManager.stopAnyPlayback();
        }
    }

    @Override
    public void stopPlayback(VideoPlayerManager videoPlayerManager) {
        videoPlayerManager.stopAnyPlayback();
    }

    public void setDirectUrl(String directUrl) {
        this.mDirectUrl = directUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }
}

/*
 * Adapter for a list of LiveVideoItem rows, in which each item creates and binds its own
 * VideoViewHolder. Every item gets the single VideoPlayerManager passed in at construction. The
 * list is replaced or extended from outside, and none of these methods notify the RecyclerView of
 * changes.
 */
package com.lorlanex.android.livechannel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.livechannel.viewholder.LiveVideoItem;
import com.lorlanex.android.livechannel.viewholder.VideoViewHolder;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeLiveVideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private List<LiveVideoItem> mLiveVideoItems = new ArrayList<>();
    private final VideoPlayerManager mVideoPlayerManager;

    public HomeLiveVideoAdapter(VideoPlayerManager videoPlayerManager) {
        this.mVideoPlayerManager = videoPlayerManager;
    }

    public void setLiveVideoItems(List<LiveVideoItem> liveVideoItems) {
        // Keeps the caller's list itself, so later changes made through addData also change that
        // list.
        mLiveVideoItems = liveVideoItems;
    }

    public void addData(List<LiveVideoItem> goodsLiveDetailBeans) {
        if (mLiveVideoItems != null) {
            // Appends to whatever list is current. Nothing is added while the list is null.
            mLiveVideoItems.addAll(goodsLiveDetailBeans);
        }
    }

    @NonNull
    @NotNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The holder always comes from the first item, whatever the viewType, so every row must
        // use a holder that the first item can build.
        return mLiveVideoItems.get(0).onCreateVideoViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull VideoViewHolder holder, int position) {
        mLiveVideoItems.get(position).update(position, holder, mVideoPlayerManager);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also keeps onCreateViewHolder from running on it.
        return (mLiveVideoItems != null) ? mLiveVideoItems.size() : 0;
    }

    public LiveVideoItem getItem(int position) {
        return mLiveVideoItems.get(position);
    }

    public List<LiveVideoItem> getDatas() {
        return mLiveVideoItems;
    }

}

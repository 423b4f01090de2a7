/*
 * Abstract row holder that exposes its visibility-percent label, video player view and cover
 * image. Video items can therefore bind and play rows without knowing the concrete layout.
 */
package com.lorlanex.android.livechannel.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public abstract class VideoViewHolder extends RecyclerView.ViewHolder{

    public VideoViewHolder(View view) {
        super(view);
    }

    public abstract TextView getVisibilityPercents();
    public abstract VideoPlayerView getPlayer();
    public abstract ImageView getCover();

}

/*
 * Holds the list of videos behind the grid and creates item holders that share the category id and
 * click callback. setVideos replaces the contents and addVideos appends to them, and neither
 * notifies RecyclerView, so callers must call notifyDataSetChanged themselves, as the activity
 * does.
 */
package com.lorlanex.android.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.examchannel.databinding.EcVideoListItemBinding
import com.lorlanex.android.examchannel.model.HomeMallVideo

class VideoListAdapter(private val secondCategoryId: Int, private val videoClick: (Long, Int) -> Unit) :
    RecyclerView.Adapter<VideoListItemViewHolder>() {

    private val mHomeMallVideoList = mutableListOf<HomeMallVideo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoListItemViewHolder {
        val itemBinding =
            EcVideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoListItemViewHolder(itemBinding, secondCategoryId, videoClick)
    }

    override fun onBindViewHolder(holder: VideoListItemViewHolder, position: Int) {
        // The position is passed along so that a click can report it.
        holder.bind(mHomeMallVideoList[position], position)
    }

    override fun getItemCount(): Int {
        return mHomeMallVideoList.size
    }

    fun addVideos(homeMallVideoList: List<HomeMallVideo>?) {
        if (homeMallVideoList.isNullOrEmpty()) return
        mHomeMallVideoList.addAll(homeMallVideoList)
    }

    fun setVideos(homeMallVideoList: List<HomeMallVideo>?) {
        // Null or empty input returns early, leaving the current list untouched instead of
        // clearing it.
        if (homeMallVideoList.isNullOrEmpty()) return
        mHomeMallVideoList.clear()
        mHomeMallVideoList.addAll(homeMallVideoList)
    }

    fun clear() {
        mHomeMallVideoList.clear()
    }
}

/*
 * Feeds a nullable list of HomeMallVideo items into a RecyclerView, inflating one
 * HomeMallItemVideoBinding per holder and passing the same secondCategoryId to every holder it
 * creates.
 */
package com.lorlanex.android.examchannel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.examchannel.databinding.HomeMallItemVideoBinding
import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.examchannel.viewholder.HomeMallVideoItemViewHolder

class HomeMallVideoAdapter(var homeMallVideos: List<HomeMallVideo>?, private val secondCategoryId: Int) : RecyclerView.Adapter<HomeMallVideoItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMallVideoItemViewHolder {
        val binding = HomeMallItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeMallVideoItemViewHolder(binding, secondCategoryId)
    }

    override fun onBindViewHolder(holder: HomeMallVideoItemViewHolder, position: Int) {
        holder.bind(homeMallVideos?.get(position), position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView binds nothing and the nullable get in
        // onBindViewHolder is not reached.
        return homeMallVideos?.size ?: 0
    }
}

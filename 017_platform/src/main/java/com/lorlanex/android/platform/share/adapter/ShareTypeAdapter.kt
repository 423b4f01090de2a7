/*
 * Adapts a list of share channels to RecyclerView rows, each showing the channel name and icon
 * through PlatformItemShareViewBinding. Rows are inflated without being attached to the parent and
 * are bound through the inner holder. A tap passes the channel and its position to the base
 * adapter's item-click listener, if one is set.
 */
package com.lorlanex.android.platform.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.databinding.PlatformItemShareViewBinding
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter

class ShareTypeAdapter : AbstractBaseRecycleViewAdapter<ShareTypeModel?> {
    constructor(context: Context) : super(context)
    constructor(context: Context, datas: List<ShareTypeModel?>?) : super(context, datas)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: PlatformItemShareViewBinding =
            PlatformItemShareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareTypeItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base type allows null entries. A null entry returns early, leaving the row's text,
        // icon, tag and click listener as they were from its previous bind.
        val shareTypeModel: ShareTypeModel = getItem(position) ?: return
        (holder as ShareTypeItemViewHolder).bindData(position, shareTypeModel)
    }

    inner class ShareTypeItemViewHolder(private val mItemShareViewBinding: PlatformItemShareViewBinding) :
        RecyclerView.ViewHolder(mItemShareViewBinding.getRoot()) {
        fun bindData(
            position: Int,
            shareTypeModel: ShareTypeModel
        ) {
            // The row view carries its channel as the tag, so code holding only the view can read
            // which channel it shows.
            itemView.setTag(shareTypeModel)
            mItemShareViewBinding.tvName.text = shareTypeModel.shareChannel
            mItemShareViewBinding.ivIcon.setImageResource(shareTypeModel.imageResId)

            // The position is captured when the row is bound, so the click reports the position
            // from the most recent bind of this holder.
            itemView.setOnClickListener { v: View? ->
                mOnItemClickListener?.onItemClick(shareTypeModel, position)
            }
        }
    }
}

/*
 * Base RecyclerView view holder that stores each bound model and its position as tags on the item
 * view, so the single click listener set at construction can read them back and forward the click
 * to the model's listener. Subclasses override onBindViewHolder, but the click handler depends on
 * the tags the base version writes.
 */
package com.lorlanex.android.base.module.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.baseModule.R

open class BaseItemViewHolder<K, T : ItemModel<K>> : RecyclerView.ViewHolder {

    protected var mContext: Context? = null

    constructor(itemView: View) : super(itemView) {
        // The bound model and list position are stored as tags on the item view in onBindViewHolder
        itemView.setOnClickListener { view ->
            val model = view.tag as ItemModel<K>
            // A click is ignored when the bound model has no listener.
            model.itemClickListener?.let { listener ->
                val listPosition = view.getTag(R.id.tag_position) as Int
                listener.onItemClick(view, model.item!!, listPosition)
            }
        }
    }

    constructor(context: Context, itemView: View) : this(itemView) {
        mContext = context
    }

    open fun onBindViewHolder(context: Context?, model: T, position: Int) {
        // Rewritten on every bind because recycled views move between positions.
        itemView.setTag(R.id.tag_position, position)
        itemView.setTag(model)
    }

    fun onBindViewHolder(context: Context?, model: T, payloads: List<Any>?, position: Int) {

    }
}

/*
 * Base list item model pairing an optional item with an optional click listener that view holders
 * call on clicks.
 */
package com.lorlanex.android.base.module.adapter

import android.view.View
import com.lorlanex.android.platform.model.Visitable

abstract class ItemModel<T> : Visitable {

    var item: T? = null

    var itemClickListener: ItemClickListener<T>? = null

    interface ItemClickListener<T> {
        fun onItemClick(view: View, item: T, position: Int)
    }
}

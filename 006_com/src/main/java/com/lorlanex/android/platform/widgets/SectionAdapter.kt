/*
 * Uses each section's Int header as the view type of all its rows, with a null header giving type
 * 0.
 */
package com.lorlanex.android.platform.widgets

import android.widget.SectionIndexer

/**
 * 带分组的列表的Adapter的基类
 * getItemViewType：返回所在分组的first作为类型
 */
abstract class SectionAdapter : GenericSectionAdapter<Int?>(), SectionIndexer {
    override fun getItemViewType(position: Int): Int {
        return mPairs[getSectionForPosition(position)].first ?: 0
    }
}

/*
 * Keeps grouped data as an ordered list of (header, items) pairs and maps flat adapter positions
 * to sections by summing list sizes in order, with a null list counting as zero items. Every
 * lookup walks mPairs from the start, so its cost grows with the number of sections and any change
 * to mPairs is seen at once.
 */
package com.lorlanex.android.platform.widgets

import android.widget.SectionIndexer
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

/**
 * 带分组的列表的Adapter的基类
 */
abstract class GenericSectionAdapter<F> : RecyclerView.Adapter<SectionViewHolder>(), SectionIndexer {
    // 分组数据
    var mPairs: MutableList<Pair<F, List<*>?>> = ArrayList()

    /**
     * 判断当前项是否是每组的第一条
     */
    fun isSectionFirst(position: Int): Boolean {
        return getPositionForSection(getSectionForPosition(position)) == position
    }

    /**
     * 判断当前项是否是每组的最后一条
     */
    fun isSectionLast(position: Int): Boolean {
        val sectionIndex = getSectionForPosition(position)
        // Example with list sizes [2, 0, 3]: position 4 falls in section 2, which starts at 2, so
        // the last position is 2 + 3 - 1 = 4 and the check holds.
        return position == getPositionForSection(sectionIndex) + (mPairs[sectionIndex].second?.size
            ?: 0) - 1
    }

    fun getItem(position: Int): Any? {
        var c = 0
        for (i in mPairs.indices) {
            if (position >= c && position < c + (mPairs[i].second?.size ?: 0)) {
                val offset = position - c
                // The non-null assertion cannot fail here, because a null list has size 0 and no
                // position fits its range.
                return mPairs[i].second!![offset]
            }
            c += mPairs[i].second?.size ?: 0
        }
        return null
    }

    override fun getItemCount(): Int {
        var count = 0
        for (pair in mPairs) {
            count += pair.second?.size ?: 0
        }
        return count
    }

    /**
     * 获取所有组标
     */
    override fun getSections(): Array<Any?> {
        // No section labels are offered to SectionIndexer users.
        return arrayOfNulls(0)
    }

    /**
     * 计算出每组第一个item的position的index
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        var sectionIndex = sectionIndex
        if (sectionIndex < 0) {
            sectionIndex = 0
        }
        // With mPairs empty the index becomes -1, the loop below does not run, and the result is
        // 0.
        if (sectionIndex > mPairs.size - 1) {
            sectionIndex = mPairs.size - 1
        }
        if (sectionIndex == 0) {
            return 0
        }
        var pos = 0
        for (i in 0 until sectionIndex) {
            pos += mPairs[i].second?.size ?: 0
        }
        return pos
    }

    /**
     * 通过列表中的position获取具体在哪一个组中
     */
    override fun getSectionForPosition(position: Int): Int {
        // No shortcut for position 0: leading sections with empty or null lists take no positions.
        var secPos = 0
        for (i in mPairs.indices) {
            if (position >= secPos && position < secPos + (mPairs[i].second?.size ?: 0)) {
                // position = secPos+offset,所以offset = position-secPos, secPos为组的起始位置
                return i
            }
            secPos += mPairs[i].second?.size ?: 0
        }
        // Positions past the last item fall back to section 0.
        return 0
    }

    /**
     * 获取在自己所在的group中的位置
     */
    fun getPositionInSection(adapterPosition: Int): Int {
        val sectionIndex = getSectionForPosition(adapterPosition)
        val sectionStartPosition = getPositionForSection(sectionIndex)
        return adapterPosition - sectionStartPosition
    }
}

/*
 * Keeps paged article lists per second-category id in process memory, so a refresh replaces a
 * category's list and later pages are appended to it.
 */
package com.lorlanex.android.examchannel.loader

import com.edu24.data.server.discover.entity.ArticleInfo

object MallVideoDataManager {

    private val mallVideoMap = mutableMapOf<Int, List<ArticleInfo>>()

    fun getVideoList(secondCategoryId: Int): List<ArticleInfo> {
        // Returns the stored list itself, not a copy; an unknown id yields a fresh empty list that
        // is not stored.
        return mallVideoMap[secondCategoryId] ?: ArrayList<ArticleInfo>()
    }

    fun clearVideoList(secondCategoryId: Int) {
        mallVideoMap[secondCategoryId] = ArrayList()
    }

    fun updateVideoList(secondCategoryId: Int, videoList: List<ArticleInfo>, refresh: Boolean) {
        if (refresh) {
            mallVideoMap[secondCategoryId] = ArrayList(videoList)
        } else {
            // The cast holds because every value put into the map here is an ArrayList, and
            // appending changes that stored list in place.
            val listInMap: MutableList<ArticleInfo> = getVideoList(secondCategoryId) as MutableList<ArticleInfo>
            listInMap.addAll(videoList)
            mallVideoMap[secondCategoryId] = listInMap
        }
    }
}

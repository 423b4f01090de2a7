/*
 * Holds, per second-category id, a map from strategy type to StrategyBean, and answers lookups
 * from it through a single process-wide instance. Callers first store a category's map with
 * setStrategyMap. The getters then fall back to null, or to 1 for the top value, when the category
 * or the type is absent. uploadStrategyClick reports a click with the looked-up id.
 */
package com.lorlanex.android.examchannel.model

import android.content.Context

import com.edu24.data.server.mall.bean.StrategyBean
import com.lorlanex.android.service.ServiceFactory

import java.util.HashMap

import kotlin.jvm.JvmStatic

class StrategyManager private constructor() {
    companion object {
        const val STRATEGY_GOODS = 1 //商品
        const val STRATEGY_LIVE = 2 //直播卡片
        const val STRATEGY_RECOMMEND = 3 //精品推荐
        const val STRATEGY_BANNER = 4//首页banner推荐策略
        const val STRATEGY_ICON = 5//首页icon推荐策略
        const val STRATEGY_LIVE_CHANNEL = 6 //公考直播频道推荐策略
        const val STRATEGY_RECOMMEND_CHANNEL = 7 //公考优课频道推荐策略
        const val STRATEGY_MALL_VIDEO = 8 //讲义推荐策略
        const val STRATEGY_TK_RECOMMEND_GOODS = 9 //推课推荐课推荐策略
        const val STRATEGY_TK_CHOICE_GOODS = 10 //推课精选课推荐策略


        /**
         * The lazy delegate defers reading the holder's instance until getInstance is first
         * called.
         */
        private val smInstance: StrategyManager by lazy { HOLDER.INSTANCE }

        @JvmStatic
        fun getInstance(): StrategyManager {
            return smInstance
        }
    }

    private object HOLDER {
        val INSTANCE = StrategyManager()
    }

    //key second_category_id
    private val mStrategyMap = HashMap<Int, Map<Int, StrategyBean>>()

    fun setStrategyMap(secondCategoryId: Int, strategyMap: Map<Int, StrategyBean>) {
        // Replaces the whole map for that category rather than merging new types into the existing
        // one.
        mStrategyMap[secondCategoryId] = strategyMap
    }

    fun getStrategyId(secondCategoryId: Int, type: Int): Int? {
        return if (mStrategyMap.containsKey(secondCategoryId)) {
            val strategyBean = mStrategyMap[secondCategoryId]?.get(type)
            if (null != strategyBean) {
                strategyBean.id
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Unlike the other getters, a missing category or type yields 1 here rather than null.
     */
    fun getStrategyTop(secondCategoryId: Int, type: Int): Int? {
        return if (mStrategyMap.containsKey(secondCategoryId)) {
            val strategyBean = mStrategyMap[secondCategoryId]?.get(type)
            if (null != strategyBean) {
                strategyBean.strategyTop
            } else {
                1
            }
        } else {
            1
        }
    }

    fun getStrategy(secondCategoryId: Int, type: Int): StrategyBean? {
        return if (mStrategyMap.containsKey(secondCategoryId)) {
            mStrategyMap[secondCategoryId]?.get(type)
        } else {
            return null
        }
    }

    fun uploadStrategyClick(context: Context?, secondCategoryId: Int, strategyType: Int) {
        val strategyId = getStrategyId(secondCategoryId, strategyType)
        // When no strategy id is found, 0 is sent in its place; for example, a type absent from
        // the category's map reports id 0 together with that type.
        ServiceFactory.getAppService().startUploadStrategyClick(context, strategyId
                ?: 0, strategyType)
    }

}

/*
 * Assembles the home tab's list of sections from several server responses, each section a Pair of
 * an integer key and a list of items added to one HomeCourseBean. The class reuses the base
 * model's constructor inputs and only replaces how responses become sections. Sections are added
 * in a fixed order: banners 1, ads 2, icons 3, live 4, sale 5, recommend cards 10, goods ids 7,
 * gift 8, trial 6. When cache is true, the successful responses are also stored on a
 * HomeCourseCacheBean held by the result.
 */
package com.lorlanex.android.examchannel.abtest

import androidx.core.util.Pair

import com.edu24.data.server.IServerApi
import com.edu24.data.server.entity.NewBanner
import com.edu24.data.server.impl.IOtherjApi
import com.edu24.data.server.mall.response.CategoryAndIconListRes
import com.edu24.data.server.mall.response.GoodsGroupIdListRes
import com.edu24.data.server.mall.response.RecommendListRes
import com.edu24.data.server.response.GoodsGroupRes
import com.edu24.data.server.response.HomeAdRes
import com.edu24.data.server.response.HomeLiveListRes
import com.edu24.data.server.response.NewBannerRes
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.examchannel.HomeCourseBean
import com.lorlanex.android.examchannel.HomeCourseCacheBean
import com.lorlanex.android.examchannel.HomeTabModelImplV2
import com.lorlanex.android.examchannel.model.ChannelIconModel
import com.lorlanex.android.examchannel.model.GiftModel
import com.lorlanex.android.examchannel.model.RecommendCardDataModel
import com.lorlanex.android.platform.cache.SimpleDiskLruCache

import java.util.ArrayList

class AbTestHomeTabModelImplV2(
        serverApi: IServerApi?,
        simpleDiskLruCache: SimpleDiskLruCache?,
        jApi: IOtherjApi?,
        secondCategoryId: Int
) : HomeTabModelImplV2(serverApi, simpleDiskLruCache, jApi, secondCategoryId) {

    /**
     * Each response becomes a section only if it is non-null, successful and has non-empty data.
     * The goods-id and trial responses need only non-null data to be cached. The giftModel
     * parameter is not read.
     */
    override fun packageHomeCourseBean(
            newBannerRes: NewBannerRes?,
            appCategoryRes: CategoryAndIconListRes?,
            iSaleBean: ISaleBean?, homeAdRes: HomeAdRes?,
            homeLiveListRes: HomeLiveListRes?,
            trailGoodsGroupRes: GoodsGroupRes?,
            goodsGroupIdListRes: GoodsGroupIdListRes?,
            recommendGoodsGroupRes: RecommendListRes?,
            giftModel: GiftModel?, cache: Boolean
    ): HomeCourseBean {
        val bean = HomeCourseBean()
        // The later cacheBean!! accesses sit inside cache checks, so this is the only place
        // cacheBean must be created.
        if (cache) {
            bean.cacheBean = HomeCourseCacheBean()
        }
        //轮播图
        if (newBannerRes != null && newBannerRes.isSuccessful && newBannerRes.data != null && newBannerRes.data.size > 0) {
            // The cache copy is a new list built before the wrap-around items are added below, so
            // the cached response keeps the original banners.
            if (cache) {
                val newBannerResCache = NewBannerRes()
                newBannerResCache.mStatus = newBannerRes.mStatus
                val bannersCache: MutableList<NewBanner> = mutableListOf()
                bannersCache.addAll(newBannerRes.data)
                newBannerResCache.data = bannersCache
                bean.cacheBean!!.setNewBannerRes(newBannerResCache)
            }
            // The whole banner list becomes a single item in a one-element section.
            val bannerBean: MutableList<Any> = ArrayList(1)
            //对banner数据进行处理
            val bBean = newBannerRes.data
            val size = newBannerRes.data.size
            // With banners [A, B, C], the list becomes [C, A, B, C, A]. Each end gets a copy of
            // the banner from the other end. A single banner is left as is.
            if (size > 1) {
                val firstBean = newBannerRes.data[0]
                val secondBean = newBannerRes.data[size - 1]
                newBannerRes.data.add(firstBean)
                newBannerRes.data.add(0, secondBean)
            }
            // bBean is the same list object that was just extended, so the section holds the
            // wrapped list.
            bannerBean.add(bBean)
            bean.addPair(Pair(1, bannerBean))
        }
        //广告
        if (homeAdRes != null && homeAdRes.isSuccessful && homeAdRes.data != null && homeAdRes.data.size > 0) {
            // Every ad with adBannerType 1 gets its own key-2 section, so there can be several or
            // none.
            for (adInfoBean in homeAdRes.data) {
                if (adInfoBean.adBannerType == 1) {//首页广告
                    val bannerBean: MutableList<Any> = ArrayList(1)
                    bannerBean.add(adInfoBean)
                    bean.addPair(Pair(2, bannerBean))
                }
            }
            if (cache) {
                // The whole ad response is cached, including ads of other types.
                bean.cacheBean!!.setHomeAdRes(homeAdRes)
            }
        }
        //类别分类
        if (appCategoryRes != null && appCategoryRes.isSuccessful && appCategoryRes.data != null &&
                ((appCategoryRes.data.iconList != null && appCategoryRes.data.iconList.size > 0) ||
                        (appCategoryRes.data.cateList != null && appCategoryRes.data.cateList.size > 0))) {
            // The icon section is built when either list has entries, and a missing list is simply
            // skipped.
            val iconBean: MutableList<Any> = ArrayList(1)
            val resultIconModelList: MutableList<ChannelIconModel> = ArrayList()
            var resultIconModel: ChannelIconModel? = null
            // Category entries go first as kind 1, and isAll is turned into a boolean by comparing
            // it with 1.
            if (appCategoryRes.data.cateList != null && appCategoryRes.data.cateList.size > 0) {
                for (dataBean in appCategoryRes.data.cateList) {
                    resultIconModel = ChannelIconModel(1,
                            dataBean.secondCategory,
                            dataBean.isAll == 1,
                            dataBean.title,
                            dataBean.bigImage,
                            dataBean.tag)
                    resultIconModelList.add(resultIconModel)
                }
            }
            // Icon entries follow as kind 2, built from url, title, pic and tag.
            if (appCategoryRes.data.iconList != null && appCategoryRes.data.iconList.size > 0) {
                for (dataBean in appCategoryRes.data.iconList) {
                    resultIconModel = ChannelIconModel(
                            2,
                            dataBean.url,
                            dataBean.title,
                            dataBean.pic,
                            dataBean.tag
                    )
                    resultIconModelList.add(resultIconModel)
                }
            }
            // Both kinds share one list, which is the single item of the key-3 section.
            iconBean.add(resultIconModelList)
            bean.addPair(Pair(3, iconBean))
            if (cache) {
                bean.cacheBean!!.setAppCategoryRes(appCategoryRes)
            }
        }

        //直播
        if (homeLiveListRes != null && homeLiveListRes.isSuccessful && homeLiveListRes.data != null && homeLiveListRes.data.size > 0) {
            val liveBean: MutableList<Any> = ArrayList(1)
            liveBean.add(homeLiveListRes.data)
            bean.addPair(Pair(4, liveBean))
            if (cache) {
                bean.cacheBean!!.setHomeLiveListRes(homeLiveListRes)
            }
        }

        //公众号
        if (iSaleBean != null) {
            // The sale section needs only a non-null bean, with no success or size check.
            val saleBeans: MutableList<Any> = ArrayList()
            saleBeans.add(iSaleBean)
            bean.addPair(Pair(5, saleBeans))
        }

        //推荐卡片，末尾追加一项固定卡片
        if (recommendGoodsGroupRes != null && recommendGoodsGroupRes.isSuccessful && recommendGoodsGroupRes.data != null && recommendGoodsGroupRes.data.size > 0) {
            // A fixed entry with id 35244 and type 6 is added to the end of the response's own
            // data list. Because of that, the cached response below also contains it.
            val extraData = RecommendListRes.DataBean()
            extraData.id = 35244
            extraData.type = 6
            recommendGoodsGroupRes.data.add(extraData)
            // Only id, type and name are copied into each card model, so the list has one more
            // card than the server sent.
            val recommendCardDataModelList = recommendGoodsGroupRes.data.map {
                RecommendCardDataModel().apply {
                    this.id = it.id
                    this.type = it.type
                    this.name = it.name
                }
            }

            bean.addPair(Pair(10, recommendCardDataModelList))
            if (cache) {
                bean.cacheBean!!.setRecommendListRes(recommendGoodsGroupRes)
            }
        }

        //推荐课程
        if (goodsGroupIdListRes != null && goodsGroupIdListRes.isSuccessful && goodsGroupIdListRes.data != null) {
            // An empty id list adds no section, but the response is still cached when cache is
            // true.
            if (goodsGroupIdListRes.data != null && goodsGroupIdListRes.data.size > 0) {
                bean.addPair(Pair(7, goodsGroupIdListRes.data))
            }
            if (cache) {
                bean.cacheBean!!.setGoodsGroupIdListRes(goodsGroupIdListRes)
            }
        }

        //礼包
        val giftModels: MutableList<Any> = ArrayList()
        giftModels.add(GiftModel())
        bean.addPair(Pair(8, giftModels))

        //课程试听
        if (trailGoodsGroupRes != null && trailGoodsGroupRes.isSuccessful && trailGoodsGroupRes.data != null) {
            if (trailGoodsGroupRes.data != null && trailGoodsGroupRes.data.size > 0) {
                bean.addPair(Pair(6, trailGoodsGroupRes.data))
            }
            if (cache) {
                bean.cacheBean!!.setTrialGoodsGroupRes(trailGoodsGroupRes)
            }
        }

        return bean
    }

}

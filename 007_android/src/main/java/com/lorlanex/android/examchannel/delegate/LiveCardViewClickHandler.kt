/*
 * Decides where a tap on a live card leads. If the tap falls outside the entry window derived from
 * the lesson's start and end times, or the lesson is paid and not subscribed, it opens the lesson
 * detail page. Inside the window it either triggers one-key login, or records an enter-live
 * statistic and starts the live room with parameters taken from the bean.
 */
package com.lorlanex.android.examchannel.delegate

import android.view.View

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.edu24.data.server.mall.bean.StrategyBean
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity
import com.lorlanex.android.account.util.AccountPrefUtils
import com.lorlanex.android.liveplatform.LiveActivityProxy
import com.lorlanex.android.liveplatform.LiveParams
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.stat.StatAgent
import com.lorlanex.android.service.AppRouter
import com.lorlanex.android.service.ServiceFactory

class LiveCardViewClickHandler {
    companion object {
        @JvmStatic
        fun handleItemViewClicked(view: View, bean: GoodsLiveDetailBean, strategyBean: StrategyBean?, belongPage: String?) {
            val context = view.context
            val currentTime = System.currentTimeMillis()
            // 判断当前是否处于可进入直播间的时间段
            val auditoriumStartTime = LiveTimeUtils.getAuditoriumStartTime(bean.startTime)
            val auditoriumEndTime = LiveTimeUtils.getAuditoriumEndTime(bean.endTime)
            // The range is inclusive at both ends, so a tap exactly at either bound counts as
            // inside the window.
            if (currentTime in auditoriumStartTime..auditoriumEndTime) {
                if (!bean.isFree && !bean.isSubscribe()) {
                    AppRouter.startGoodsLiveDetailActivity(context, bean.id)
                } else {
                    val accountService = ServiceFactory.getAccountService()
                    // Login is prompted only when both the account service and the saved prefs
                    // report logged out and the context is a OneKeyLoginActivity. Otherwise the
                    // user goes on into the live room.
                    if (!accountService.isLogin && !AccountPrefUtils.isLogged(context) && context is OneKeyLoginActivity) {
                        context.oneKeyLogin()
                    } else {
                        // With a strategy bean, the same event is sent with the strategy's id,
                        // name, exam and sort number added at the end.
                        if (strategyBean != null) {
                            StatAgent.onEnterLive(context, belongPage, bean.belongSeatNum, bean.liveLessonId,
                                    bean.liveLessonName, bean.secondCategoryId, bean.secondCategoryName,
                                    bean.categoryId, bean.categoryName, bean.teacherId, bean.teacherName,
                                    bean.isSubscribe(), null, bean.isSummit,
                                    bean.isFree, "" + bean.classId, bean.cname, strategyBean.id,
                                    strategyBean.name, strategyBean.strategyBelongExam, strategyBean.strategySortNum)
                        } else {
                            StatAgent.onEnterLive(context, belongPage, bean.belongSeatNum, bean.liveLessonId,
                                    bean.liveLessonName, bean.secondCategoryId, bean.secondCategoryName,
                                    bean.categoryId, bean.categoryName, bean.teacherId, bean.teacherName,
                                    bean.isSubscribe(), null, bean.isSummit,
                                    bean.isFree, "" + bean.classId, bean.cname)
                        }
                        // Built from the bean only after the statistic has been sent, then handed
                        // to LiveActivityProxy to open the room.
                        val channelParams = LiveParams(bean.topId, bean.sid, bean.lessonId, bean.cname, bean.classId,
                                bean.liveLessonId, bean.liveProductId, bean.goodsId)
                        LiveActivityProxy.start(context, channelParams)
                    }
                }
            } else {
                AppRouter.startGoodsLiveDetailActivity(context, bean.id)
            }
        }
    }
}

/*
 * Holds the codes sent with wechat-sale requests and handles taps on sale entries. getTerminalType
 * and getTerminal map the running app's package name to a terminal code, falling back to the HQWX
 * values for a null context or an unknown package. The two click handlers build a mini-program
 * path from the sale bean and either open it or show an error toast, then report the tap to
 * WechatSaleStat. For QQ-code beans, the add handler opens a QQ group instead and reports nothing.
 */
package com.lorlanex.android.wechatsale.util

import android.content.Context
import android.text.TextUtils
import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.edu24.data.server.wechatsale.entity.WechatSaleBean
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.WxShareUtil
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.stat.WechatSaleStat
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 加老师工具类
 */
object WechatSaleUtil {

    const val TERMINAL_PAGE_HQ_GRZX = "2" //个人中心
    const val TERMINAL_PAGE_HQ_XCZX = "6" //训练中心
    const val TERMINAL_PAGE_HQ_SY = "8" //首页
    const val TERMINAL_PAGE_HQ_KCB = "9" //课程表
    const val TERMINAL_PAGE_HQ_DAYI = "10" //答疑
    const val TERMINAL_PAGE_TK_GRZX = "3" //个人中心
    const val TERMINAL_PAGE_TK_OTHER_GRZX = "4" //个人中心, 其它APP
    const val TERMINAL_PAGE_TK_SY = "11" //首页
    const val TERMINAL_PAGE_TK_OTHER_SY = "12"//首页，其它APP
    const val TERMINAL_PAGE_TK_XKY="29"//学科榜
    const val TERMINAL_PAGE_TK_OTHER_XKY = "29" //学科榜，其它APP

    //题库 - 报告解锁页
    const val TERMINAL_PAGE_TK_REPORT = "37"

    //题库 - 答案解析询问页
    const val TERMINAL_PAGE_TK_ANSWER_ANALYSIS = "38"

    //“专项解锁”页面
    const val TERMINAL_PAGE_TK_OTHER_CHAPTER_UNLOCK = "39"
    //“答案解析”询问页
    const val TERMINAL_PAGE_TK_OTHER_ANSWER_ANALYSIS ="40"
    //“报告解锁”页面
    const val TERMINAL_PAGE_TK_OTHER_REPORT ="41"

    /**
     * 激活腰带页
     */
    const val TERMINAL_PAGE_TK_ACTIVE = "34"

    /**
     * 课程详情
     */
    const val TERMINAL_PAGE_KCXQ = "21"
    const val TERMINAL_PAGE_ZFCG = "22"

    /**
     * Numeric codes returned by getTerminalType; 3 covers packages that match the prefix but not
     * the exact name checked first.
     */
    const val TERMINAL_TYPE_HQWX = 1
    const val TERMINAL_TYPE_TIKU = 2
    const val TERMINAL_TYPE_TIKU_OTHER = 3 //其它APP分类
    /**
     * Rule and resource types tell the request what the resource ID means: the observers pair
     * goods IDs with the goods rule, and a terminal page with the category rule.
     */
    const val RULE_TYPE_BY_GOODS = 1 //规则关联商品
    const val RULE_TYPE_BY_EXAM = 2 //通用分类规则
    const val RESOURCE_TYPE_BY_GOODS = 1 //商品ID
    const val RESOURCE_TYPE_BY_PAGE = 4 //terminalPage
    /**
     * String codes returned by getTerminal, which has no separate value for the other-app case.
     */
    const val TERMINAL_HQWX_APP = "terminalhqwxapp"
    const val TERMINAL_TIKU_APP = "terminaltikuapp"

    @JvmStatic
    fun getTerminalType(context: Context?): Int {
        if (context == null) {
            return TERMINAL_TYPE_HQWX
        }
        val packageName = context.packageName
        // Order matters: the exact match must come before the prefix test, or that package would
        // fall into TERMINAL_TYPE_TIKU_OTHER. For example, the exact name gives 2, a name that
        // only starts with the prefix gives 3, and anything else gives 1.
        return when {
            packageName == "com.edu24ol.newclass" -> {
                TERMINAL_TYPE_HQWX
            }
            packageName == "com.android.tiku.union" -> {
                TERMINAL_TYPE_TIKU
            }
            packageName.startsWith("com.android.tiku") -> {
                TERMINAL_TYPE_TIKU_OTHER
            }
            else -> {
                TERMINAL_TYPE_HQWX
            }
        }
    }

    @JvmStatic
    fun getTerminal(context: Context?): String {
        if (context == null) {
            return TERMINAL_HQWX_APP
        }
        val packageName = context.packageName
        return when {
            packageName == "com.edu24ol.newclass" -> {
                TERMINAL_HQWX_APP
            }
            packageName.startsWith("com.android.tiku") -> {
                TERMINAL_TIKU_APP
            }
            else -> {
                TERMINAL_HQWX_APP
            }
        }
    }

    /**
     * JvmOverloads lets Java callers omit orderId, which then defaults to 0L; it is forwarded only
     * on the wechatFromBeikao branch.
     */
    @JvmStatic
    @JvmOverloads
    fun handleAddWechatButtonClick(
        context: Context,
        belongPage: String?,
        iSaleBean: ISaleBean,
        orderId:Long = 0L
    ) {
        // QQ-code beans pass weChatNo to openQQGroup. Any exception turns into a toast, and no
        // statistics are sent.
        if (iSaleBean.isQQCodeType) {
            try { //点击跳转qq群
                ServiceFactory.getAppService().openQQGroup(context, iSaleBean.weChatNo)
            } catch (ignored: Exception) {
                ToastUtil.showMessage(context.applicationContext, "当前未安装QQ或QQ版本异常")
            }
        } else { //跳转小程序
            var path: String? = null
            if (iSaleBean is WechatSaleBean) {
                // Beans where wechatFromBeikao is true use the longer path call, which also
                // carries 3 and the order ID; other beans use the three-argument form.
                path = if (iSaleBean.wechatFromBeikao()) { //倍靠渠道，单独处理
                    (iSaleBean as WechatSaleBean).getPllUpMiniPramaPath(
                        0,
                        (iSaleBean as WechatSaleBean).isOfficialAccount,
                        ServiceFactory.getAccountService().hqToken,
                        3,
                        orderId
                    )
                } else {
                    (iSaleBean as WechatSaleBean).getPllUpMiniPramaPath(
                        0,
                        (iSaleBean as WechatSaleBean).isOfficialAccount,
                        ServiceFactory.getAccountService().hqToken
                    )
                }
            } else if (iSaleBean is CrmSaleCodeBean) {
                // CRM beans build their path from the app ID, user ID and token. Any other
                // ISaleBean type leaves path null.
                path = iSaleBean.getMiniProgramPathV2(
                    ServiceFactory.getAppService().appId,
                    ServiceFactory.getAccountService().uid,
                    ServiceFactory.getAccountService().hqToken
                )
            }
            // A null or empty path shows the error toast instead of opening the mini program, but
            // the statistics call below still runs.
            if (!TextUtils.isEmpty(path)) {
                WxShareUtil.pullUpMiniProgram(
                    context,
                    ServiceFactory.getAppService().getWeChatAppId(context),
                    ServiceFactory.getAppService().getWeChatMallMiniProgramID(context),
                    path
                )
            } else {
                ToastUtil.showMessage(context, "参数错误")
            }

            /**
             * 统计加老师获取的微信二维码
             */
            WechatSaleStat.onAddTeacher(
                context,
                belongPage,
                iSaleBean.name, iSaleBean.id,
                iSaleBean.qrCodeType,
                iSaleBean.addTeacherPathString,
                iSaleBean.secondCategoryName,
                iSaleBean.courseID, iSaleBean.courseCategory, iSaleBean.courseName,
                iSaleBean.goodsID, iSaleBean.goodsCategory, iSaleBean.goodsTitle
            )
        }
    }

    /**
     * 处理公众号图文导流按钮的点击事件
     */
    @JvmStatic
    @JvmOverloads
    fun handleOfficialAccountDiversionClick(
        context: Context,
        belongPage: String?,
        iSaleBean: ISaleBean,
    ) {
        // A path is produced only for a WechatSaleBean flagged as a customer-service message or an
        // official-account article, and the customer-service check wins when both flags are set;
        // anything else leaves it null.
        var path: String? = null
        if(iSaleBean is WechatSaleBean){
            if (iSaleBean.isCustomerServiceMsgType){
                path = (iSaleBean as WechatSaleBean).customerServiceMsgWechatSaleBeanMiniPath
            }else if(iSaleBean.isOfficialAccountArticleType){
                path = (iSaleBean as WechatSaleBean).officialAccountWechatSaleBeanMiniPath
            }
        }

        // As in the add handler, a missing path gives the error toast, and the tap is reported
        // through the same statistics call either way.
        if (!TextUtils.isEmpty(path)) {
            WxShareUtil.pullUpMiniProgram(
                context,
                ServiceFactory.getAppService().getWeChatAppId(context),
                ServiceFactory.getAppService().getWeChatMallMiniProgramID(context),
                path
            )
        } else {
            ToastUtil.showMessage(context, "参数错误")
        }

        /**
         * 统计加老师获取的微信二维码
         */
        WechatSaleStat.onAddTeacher(
            context,
            belongPage,
            iSaleBean.name, iSaleBean.id,
            iSaleBean.qrCodeType,
            iSaleBean.addTeacherPathString,
            iSaleBean.secondCategoryName,
            iSaleBean.courseID, iSaleBean.courseCategory, iSaleBean.courseName,
            iSaleBean.goodsID, iSaleBean.goodsCategory, iSaleBean.goodsTitle
        )
    }

}

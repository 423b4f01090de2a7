/*
 * Shows a full-screen share popup that lists share targets in a horizontal list along the bottom,
 * with an optional preview area above it holding either a caller-supplied view or a bitmap. A tap
 * on a target dismisses the popup and passes the target to PopWindowShareHandler. The handler
 * reads the image and URL lazily, through getShareBitmap and shareUrl. The handler's results go
 * back to commonSharePopListener. The shareBitmap field is shared state: addShareContentView
 * clears it so the preview is drawn into a bitmap on demand, setShareBitmap fills it, and
 * showAtLocation reads it to decide whether to hide the preview. isHasShow controls whether a
 * repeat show resets the list to the filtered defaults or keeps content that handleGeneratePic
 * installed.
 */
package com.lorlanex.android.platform.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.R
import com.lorlanex.android.platform.share.ShareModelManger
import com.lorlanex.android.platform.share.SharePopListener
import com.lorlanex.android.platform.share.adapter.ShareTypeAdapter
import com.lorlanex.android.platform.share.databinding.PlatformWindowSharePopV2Binding
import com.lorlanex.android.platform.share.handler.PopWindowShareHandler
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.share.listener.IForwardToCommunity
import com.lorlanex.android.platform.share.listener.IGetShareBitmap
import com.lorlanex.android.platform.share.listener.IHandleGeneratePic
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.PackageUtil
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享弹窗
 * @property shareUrl 分享链接
 */
open class SharePopWindowV2 @JvmOverloads constructor(context: Context, var shareUrl: String? = null) :
    HqPopupWindow(context),
    View.OnClickListener, IHandleGeneratePic,
    IGetShareBitmap {

    /**
     * Source list for the bottom row; it is filtered through ShareModelManger.getFilterArrayList
     * both at setup and whenever a repeat show resets the list.
     */
    open val defaultDatas: ArrayList<ShareTypeModel> = ShareModelManger.defaultDatas

    //图片类型分享数据
    val pictureTypeDatas: ArrayList<ShareTypeModel>
    val sharePopBinding: PlatformWindowSharePopV2Binding
    private var mShareTypeAdapter: ShareTypeAdapter? = null
    /**
     * False until the first showAtLocation; handleGeneratePic sets it back to false so the next
     * show keeps the generated preview and list.
     */
    var isHasShow = false
    var handleSaveAlbum = false
    /**
     * The view last passed to addShareContentView; getContentViewBitmap draws it into the share
     * image.
     */
    protected var mAddContentView: View? = null //分享内容视图

    var datas: List<ShareTypeModel>? = null

    //分享回调
    var commonSharePopListener: CommonSharePopListener? = null
    /**
     * Built in init before the binding exists, and built only once; every callback it raises is
     * relayed to whatever commonSharePopListener holds at that moment.
     */
    var shareHandler: PopWindowShareHandler
    /**
     * Stays false during initView and becomes true only at the end of init, so the reset branch in
     * showAtLocation can only run on a fully built popup.
     */
    private var showEveryTimeInit = false

    init {
        pictureTypeDatas = ShareModelManger.pictureTypeDatas
        shareHandler = PopWindowShareHandler(
            mContext,
            object : SharePopListener.ForwardAndShareListener {
                override fun onShareSuccess(shareMedia: SHARE_MEDIA?) {
                    commonSharePopListener?.onShareSuccess(shareMedia)
                }

                override fun onPublishToCommunityClick(filePath: String?) {
                    commonSharePopListener?.onPublishToCommunityClick(filePath)
                }

                override fun onShareClick(
                    iShareHandler: ShareHandler,
                    shareTypeModel: ShareTypeModel
                ) {
                    commonSharePopListener?.onShareClick(shareTypeModel)
                }

                override fun onForwardToCommunityClick() {
                    // The forward-to-community event reaches the listener only when it also
                    // implements ForwardAndShareListener; otherwise it is dropped.
                    if (commonSharePopListener is SharePopWindowV2.ForwardAndShareListener) {
                        (commonSharePopListener as SharePopWindowV2.ForwardAndShareListener).onForwardToCommunityClick()
                    }
                }
            })
        // initView below reads sharePopBinding, so the binding must be inflated before that call.
        sharePopBinding = PlatformWindowSharePopV2Binding.inflate(LayoutInflater.from(mContext))
        initView()
        showEveryTimeInit = true
        handleSaveAlbum = true
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // This runs on every show after the first one, unless handleGeneratePic reset isHasShow.
        // It restores the filtered default targets, scrolls back to the first item and refreshes
        // the list.
        if (isHasShow && showEveryTimeInit) {
            //默认
            datas = ShareModelManger.getFilterArrayList(defaultDatas)
            //底部显示
            if (mShareTypeAdapter != null) {
                mShareTypeAdapter!!.setData(datas)
            }
            sharePopBinding.recyclerView.scrollToPosition(0)
            if (mShareTypeAdapter != null) {
                mShareTypeAdapter!!.notifyDataSetChanged()
            }
            // Reads the cached field rather than getShareBitmap. The preview is therefore hidden
            // only when no bitmap was set and none has been drawn yet.
            if (shareBitmap == null) {
                sharePopBinding.scrollView.visibility = View.GONE
                sharePopBinding.shareHeaderContentLayout.removeAllViews()
            }
            // Sets the top area back to a fully transparent background, which undoes the black set
            // by addShareContentView. This happens only for Hqwx apps or when the shared flag is
            // on.
            if (isHqwxApp || restoreTransparentBackground) {
                sharePopBinding.layoutTop.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
        isHasShow = true
        // setTouchable is called on every show so that the window receives touches.
        setTouchable(true)
        super.showAtLocation(parent, gravity, x, y)
    }

    protected fun initView() {
        sharePopBinding.tvCancel.setOnClickListener { dismiss() }
        // The window fills the screen. With clipping disabled it may also extend under the system
        // bars.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setClippingEnabled(false)
        sharePopBinding.layoutTop.setOnClickListener(this)
        sharePopBinding.scrollView.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)

        //将布局与PopupWindow关联
        setContentView(sharePopBinding.root)
        //外部是否能点击
        this.isOutsideTouchable = true

        /* 分享内容列表 */
        val mRecyclerView = sharePopBinding.recyclerView
        // A horizontal list, so all share targets sit in one scrollable row.
        mRecyclerView.layoutManager =
            LinearLayoutManager(sharePopBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        //默认
        datas = ShareModelManger.getFilterArrayList(defaultDatas)
        //底部显示
        mShareTypeAdapter =
            ShareTypeAdapter(sharePopBinding.root.context, datas)
        mShareTypeAdapter!!.setBaseOnItemClickListener(object :
            AbstractBaseRecycleViewAdapter.BaseOnItemClickListener<ShareTypeModel?> {
            override fun onItemClick(t: ShareTypeModel?, position: Int) {
                handleShareClick(t!!)
            }

        })
        mRecyclerView.addItemDecoration(ShareItemDecoration(mContext))
        mRecyclerView.adapter = mShareTypeAdapter
    }

    /**
     * The popup is dismissed before the handler runs. The anonymous callback's getters are
     * evaluated only when the handler reads them, so the bitmap may be drawn at that point and the
     * current shareUrl is used.
     */
    open fun handleShareClick(shareTypeModel: ShareTypeModel) {
        dismiss()
        shareHandler.handleShareClick(shareTypeModel,
            object : ShareHandler.OnGetShareInfoCallAction {
                override val shareBitmap: Bitmap?
                    get() = this@SharePopWindowV2.getShareBitmap()
                override val shareUrl: String?
                    get() = this@SharePopWindowV2.shareUrl
            })
    }

    //根据包名判断是否为Hqwx应用
    val isHqwxApp: Boolean
        get() {
            val packageName = mContext.packageName
            return PackageUtil.isHqwxApp(packageName)
        }

    /**
     * 添加分享内容视图
     */
    @JvmOverloads
    fun addShareContentView(view: View, needBlackGroundColor: Boolean = true) {
        // Any exception while building the preview is printed, and the popup is left in whatever
        // state it reached.
        try {
            sharePopBinding.scrollView.visibility = View.VISIBLE
            mAddContentView = view
            // Only one content view is shown at a time; any earlier view or bitmap preview is
            // removed.
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            setFullScreen()
            if (needBlackGroundColor) {
                sharePopBinding.layoutTop.setBackgroundColor(
                    view.context.resources.getColor(
                        android.R.color.black
                    )
                )
            }
            sharePopBinding.shareHeaderContentLayout.addView(view)
            // Margins are computed after layout because the measured heights are 0 before the
            // first layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val contentViewMeasuredHeight = view.measuredHeight
                    val topLayoutHeight =
                        sharePopBinding.layoutTop.height
                    // Views whose layout params are not LinearLayout.LayoutParams keep their own
                    // margins; only the listener removal below still runs.
                    if (view.layoutParams != null && view.layoutParams is LinearLayout.LayoutParams) {
                        val params = view.layoutParams as LinearLayout.LayoutParams
                        // A view shorter than the top area is either aligned to the bottom or
                        // centered. For example, with a top area of 1600 px and a view of 1000 px,
                        // bottom alignment gives topMargin 600 and centering gives topMargin 300.
                        if (contentViewMeasuredHeight < topLayoutHeight) {
                            if (!isHqwxApp && !showCenterWhenGenerateImage) {
                                //底部对齐，marginTop = 总高度 - 图片高度
                                params.topMargin = topLayoutHeight - contentViewMeasuredHeight
                                //清空bottomMargin
                                params.bottomMargin = 0
                                //靠底部
                                params.gravity = Gravity.BOTTOM
                            } else {
                                //居中显示
                                params.topMargin = (topLayoutHeight - contentViewMeasuredHeight) / 2
                            }
                        } else {
                            // A view as tall as the top area or taller gets a 30dp top gap instead
                            // and scrolls. getContentViewBitmap later crops this same 30dp off the
                            // image.
                            params.topMargin =
                                DisplayUtils.dip2px(
                                    view.context,
                                    30f
                                )
                        }
                        view.layoutParams = params
                    }
                    // The listener removes itself after one pass, so later layouts do not apply
                    // the margins again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // Clearing the cache makes the next getShareBitmap draw this new view rather than
            // return an older image.
            shareBitmap = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The header container is exposed as the content view instead of the popup's root layout.
     */
    override fun getContentView(): ViewGroup {
        return sharePopBinding.shareHeaderContentLayout
    }

    override fun getShareBitmap(): Bitmap? {
        if (shareBitmap == null) {
            return getContentViewBitmap()
        }
        return shareBitmap
    }

    /**
     * Returns null when no content view was added, and stores whatever it returns in the
     * shareBitmap field. RGB_565 has no alpha channel, so transparent pixels come out opaque.
     */
    protected fun getContentViewBitmap(): Bitmap? {
        var shareBitmap: Bitmap? = null
        if (mAddContentView != null) {
            val contentViewMeasuredHeight =
                mAddContentView!!.measuredHeight
            val topLayoutHeight =
                sharePopBinding.layoutTop.height
            // A short view is drawn alone at its own width and measured height, with no margins.
            if (contentViewMeasuredHeight < topLayoutHeight) {
                shareBitmap = Bitmap.createBitmap(
                    mAddContentView!!.width,
                    contentViewMeasuredHeight,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(shareBitmap)
                mAddContentView!!.draw(canvas)
            } else {
                // A tall view is captured by drawing the whole scroll content. The height is the
                // sum of the scroll view's children minus the 30dp top gap. For example, 2400 px
                // of children at 3x density gives 2400 − 90 = 2310 px.
                var bitmapHeight = 0
                val contentLayoutChileCount =
                    sharePopBinding.scrollView.childCount
                for (i in 0 until contentLayoutChileCount) {
                    val view = sharePopBinding.scrollView.getChildAt(i)
                    bitmapHeight += view.height
                }
                val offsetMargin = DisplayUtils.dip2px(sharePopBinding.scrollView.context, 30f)
                bitmapHeight -= offsetMargin
                shareBitmap =
                    Bitmap.createBitmap(sharePopBinding.scrollView.width, bitmapHeight, Bitmap.Config.RGB_565)

                //设置偏移量 偏移上部去顶层的高度
                val canvas = Canvas(shareBitmap)
                // Moving the canvas up by the same 30dp cuts off the top gap, so the image starts
                // at the content.
                canvas.translate(0f, -offsetMargin.toFloat())
                sharePopBinding.scrollView.draw(canvas)
            }
        }
        this.shareBitmap = shareBitmap
        return shareBitmap
    }

    private var shareBitmap: Bitmap? = null

    /**
     * 展示分享图片
     * @param shareBitmap
     */
    @JvmOverloads
    fun setShareBitmap(shareBitmap: Bitmap?, isShow: Boolean = true) {
        // The bitmap is stored even when isShow is false, so sharing uses it without any preview
        // being shown.
        this.shareBitmap = shareBitmap
        if (!isShow) {
            return
        }
        if (mContext == null || shareBitmap == null) {
            return
        }
        sharePopBinding.scrollView.visibility = View.VISIBLE
        sharePopBinding.shareHeaderContentLayout.removeAllViews()
        // The preview is a full-width image that keeps its aspect ratio through adjustViewBounds
        // and wrap-content height.
        val mShareImg = ImageView(mContext)
        mShareImg.setImageBitmap(shareBitmap)
        mShareImg.adjustViewBounds = true
        mShareImg.scaleType = ImageView.ScaleType.FIT_XY
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sharePopBinding.shareHeaderContentLayout.addView(mShareImg, params)
    }

    /**
     * 跳转微信小程序
     * @param activity
     * @param mZhanRealmName
     * @param title
     * @param path
     * @param miniProgramID
     * @param shareBitmap
     * @param bitmapCenterCrop
     */
    @JvmOverloads
    fun shareWeChatMiniProgramType(
        activity: Activity, mZhanRealmName: String, title: String?,
        path: String?, miniProgramID: String?, shareBitmap: Bitmap?, bitmapCenterCrop: Boolean = true
    ) {
        // Delegates directly to the handler. The bitmap is passed as a non-null value.
        shareHandler.shareWeChatMiniProgramType(
            activity,
            mZhanRealmName,
            title,
            path,
            miniProgramID,
            shareBitmap!!,
            bitmapCenterCrop
        )
    }

    /**
     * 分享到微信朋友圈/好友
     *
     * @param activity
     * @param shareMedia SHARE_MEDIA.WEIXIN 分享到微信好友;SHARE_MEDIA.WEIXIN_CIRCLE分享到微信朋友圈
     * @param shareTitle
     * @param shareUrl
     * @param description
     */
    @JvmOverloads
    fun shareWeChatWebType(
        activity: Activity, shareMedia: SHARE_MEDIA?, shareTitle: String?,
        shareUrl: String?, description: String? = activity.getString(R.string.platform_app_slogan_notice)
    ) {
        shareHandler.shareWeChatWebType(
            activity,
            shareMedia,
            shareTitle,
            shareUrl,
            description
        )
    }

    /**
     * 分享到微信朋友圈/好友
     *
     * @param activity
     * @param bitmap
     * @param shareMedia
     */
    fun shareWeChatImg(activity: Activity, bitmap: Bitmap?, shareMedia: SHARE_MEDIA?) {
        shareHandler.shareWeChatImg(activity, bitmap, shareMedia)
    }

    /**
     * On Lollipop and newer, this uses reflection to set PopupWindow's private mLayoutInScreen
     * field, so the window is laid out against the whole screen. If the field lookup or write
     * fails, the error is printed and the call has no effect.
     */
    fun setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val mLayoutInScreenFiled =
                    PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreenFiled.isAccessible = true
                mLayoutInScreenFiled[this] = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置分享视图居中
     */
    fun setCenterView() {
        // This assumes the header container's parent uses FrameLayout params; the cast fails
        // otherwise.
        val headerContentLayoutParams =
            (sharePopBinding.shareHeaderContentLayout.layoutParams as FrameLayout.LayoutParams)
        headerContentLayoutParams.gravity = Gravity.CENTER
        sharePopBinding.shareHeaderContentLayout.layoutParams = headerContentLayoutParams
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 刷新底部的分享按钮数据源
     *
     * @param datas
     */
    fun refreshBottomLayout(datas: List<ShareTypeModel>) {
        // Does nothing while there is no adapter. After construction an adapter is always present.
        if (mShareTypeAdapter != null) {
            this.datas = datas
            mShareTypeAdapter!!.setData(datas)
            mShareTypeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Both overloads reset isHasShow before replacing the list and preview. Without that, the next
     * showAtLocation would overwrite the generated content with the defaults.
     */
    override fun handleGeneratePic(newContentView: View, datas: List<ShareTypeModel>) {
        isHasShow = false
        refreshBottomLayout(datas)
        addShareContentView(newContentView, true)
    }

    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareTypeModel>) {
        isHasShow = false
        refreshBottomLayout(datas)
        setShareBitmap(shareBitmap)
    }

    /**
     * Registered on the top area, the scroll view and the header container, so a tap on the
     * preview or the empty space dismisses the popup.
     */
    override fun onClick(v: View?) {
        //点击其他地方，关闭弹窗
        dismiss()
    }

    interface CommonSharePopListener {
        //分享成功回调
        fun onShareSuccess(shareMedia: SHARE_MEDIA?)

        //发布到社区点击
        fun onPublishToCommunityClick(filePath: String?)

        //分享项点击
        fun onShareClick(shareTypeModel: ShareTypeModel)
    }

    interface ForwardAndShareListener : CommonSharePopListener, IForwardToCommunity

    /**
     * These flags live in the companion object, so they apply to every instance in the process.
     * They are read at layout and show time, not at construction.
     */
    companion object {
        /**
         * 生成图片区域是否居中展示。
         */
        var showCenterWhenGenerateImage = false
        /**
         * When true, the black top background is made transparent again on each repeat show, the
         * same as for Hqwx apps.
         */
        var restoreTransparentBackground = false
    }
}

/*
 * Shows a full-width share sheet with an optional preview area above a horizontal row of share
 * targets. Content arrives either as a ready bitmap, drawn by handleShareData in an ImageView, or
 * as a caller's view through addShareContentView, whose pixels getShareBitmap captures only when a
 * target needs them. handleShareClick records the chosen model, may shrink the window to a
 * transparent sliver, and passes the choice to ShareDialogShareHandler with a callback that reads
 * this activity's bitmap and URL on demand. When the user comes back, onResume closes the sheet
 * for some targets. Activity and permission results are forwarded to the social SDK and to the
 * permission delegate.
 */
package com.lorlanex.android.platform.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.adapter.ShareTypeAdapter
import com.lorlanex.android.platform.share.databinding.ShareActivityDialogBinding
import com.lorlanex.android.platform.share.handler.ShareDialogShareHandler
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.share.listener.IGetShareBitmap
import com.lorlanex.android.platform.share.listener.IHandleGeneratePic
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.IGetPermissionDelegate
import com.lorlanex.android.platform.utils.PackageUtil
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.utils.permission.PermissionDelegateImpl
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter.BaseOnItemClickListener
import com.lorlanex.android.platform.widgets.ShareItemDecoration
import com.umeng.socialize.UMShareAPI

class ShareDialogActivity : Activity(),
        View.OnClickListener,
        IHandleGeneratePic,
        IGetPermissionDelegate, IGetShareBitmap {

    /**
     * Exposed through getPermissionDelegate, and onRequestPermissionsResult feeds it every
     * permission result.
     */
    var mPermissionDelegate: PermissionDelegate = PermissionDelegateImpl(this@ShareDialogActivity)
    var shareUrl: String? = null
    var isPreView = true

    /**
     * The setter pushes the new listener into shareHandler before storing it, so the handler never
     * keeps an older listener.
     */
    internal var sharePopListener: SharePopListener? = null
        set(sharePopListener) {
            shareHandler.sharePopListener = sharePopListener
            field = sharePopListener
        }

    /**
     * Built while sharePopListener is still null, so a listener set later reaches the handler only
     * through the setter above.
     */
    var shareHandler = ShareDialogShareHandler(this, sharePopListener)
    private var shareTypeAdapter: ShareTypeAdapter? = null
    var currentShareModel: ShareTypeModel? = null
    lateinit var sharePopBinding: ShareActivityDialogBinding
    private var mAddContentView: View? = null

    /**
     * Starts as the filtered default list and is replaced by refreshBottomLayout; onCreate hands
     * it to the adapter through handleShareData.
     */
    var datas: List<ShareTypeModel>? = ShareModelManger.getFilterArrayList(ShareModelManger.defaultDatas)
    /**
     * When non-null this is the image that gets shared; addShareContentView clears it, and
     * contentViewBitmap overwrites it with its own capture.
     */
    internal var shareBitmap: Bitmap? = null

    /*自定义主题*/
    var customPopTheme = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no custom theme; it is applied before the layout is inflated so the inflated
        // views use it.
        if (customPopTheme != -1) {
            setTheme(customPopTheme)
        }

        StatusBarUtils.setStatusBarLightMode(this@ShareDialogActivity, false)
        sharePopBinding = ShareActivityDialogBinding.inflate(LayoutInflater.from(this@ShareDialogActivity))

        setContentView(sharePopBinding.root)

        // The key matches the extra written by start in the companion object.
        intent?.let {
            shareUrl = it.getStringExtra("extra_share_url")
        }

        // Widens the window to the full screen width so the sheet spans the screen; the height is
        // left as the theme sets it.
        val win = window
        val lp = win.attributes
        lp.width = DisplayUtils.getScreenWidth(this@ShareDialogActivity)
        win.attributes = lp

        initView()

        // With nothing to preview yet, the preview area is emptied and hidden until
        // handleShareData or addShareContentView shows it again.
        if (shareBitmap == null) {
            sharePopBinding.scrollView.visibility = View.GONE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
        }

        if (PackageUtil.isHqwxApp(packageName)) {
            sharePopBinding.layoutTop.setBackgroundColor(Color.parseColor("#00000000"))
        }

        // Runs after initView because it fills the adapter that initView creates.
        handleShareData()
    }


    override fun onResume() {
        super.onResume()

        // currentShareModel is set only by handleShareClick, so the first resume does nothing;
        // later resumes follow the user's return from a share target.
        currentShareModel?.let {
            when (it) {
                ShareTypeModel.SHARE_WXWORK -> {
                    shareHandler.handleWXWorkShare()
                    finish()
                }

                ShareTypeModel.SHARE_WECHAT,
                ShareTypeModel.SHARE_WECHAT_FRIEND,
                ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY -> {
                    if (!isFinishing) {
                        finish()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * 以图片形式生成分享
     */
    override fun getShareBitmap(): Bitmap? {
        // Prefers a bitmap that was supplied or captured earlier; otherwise it captures the added
        // view, which also caches the result in shareBitmap for later calls.
        return if (this.shareBitmap == null) {
            contentViewBitmap
        } else {
            shareBitmap
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Cancel closes the sheet, while the other three views route to onClick, which is empty,
        // so taps on the preview area do nothing.
        sharePopBinding.tvCancel.setOnClickListener { finish() }
        sharePopBinding.layoutTop.setOnClickListener(this)
        sharePopBinding.scrollView.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)

        val recyclerView = sharePopBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(sharePopBinding.root.context, LinearLayoutManager.HORIZONTAL, false)

        shareTypeAdapter = ShareTypeAdapter(this).apply {
            setBaseOnItemClickListener(object : BaseOnItemClickListener<ShareTypeModel?> {
                override fun onItemClick(item: ShareTypeModel?, position: Int) {
                    // Null items are ignored; every target except the two image-generation ones
                    // hides the sheet before sharing, and those two keep it on screen.
                    val shareTypeModel = item ?: return
                    val showTransparentBackground = (shareTypeModel !== ShareTypeModel.SHARE_GENERATE_IMAGES
                            && shareTypeModel !== ShareTypeModel.SHARE_GENERATE_POSTER)
                    handleShareClick(shareTypeModel, showTransparentBackground)
                }
            })
        }

        recyclerView.addItemDecoration(ShareItemDecoration(this@ShareDialogActivity))
        recyclerView.adapter = shareTypeAdapter
    }

    /**
     * 处理分享数据
     * 1.处理分享数据内容界面
     * 2.处理分享弹框界面刷新
     */
    private fun handleShareData() {
        /*分享内容界面*/
        if (shareBitmap != null) {
            // Any earlier preview is replaced by a single ImageView showing the bitmap.
            sharePopBinding.scrollView.visibility = View.VISIBLE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            val imageView = ImageView(this@ShareDialogActivity)
            imageView.setImageBitmap(shareBitmap)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY

            // Default sizing is full width, with the height following the bitmap through
            // adjustViewBounds.
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (isPreView) {

                val w = shareBitmap!!.width
                val h = shareBitmap!!.height
                //保持纵横比不变的缩放算法
                val expectW = DisplayUtils.getScreenWidth(this@ShareDialogActivity) - DisplayUtils.dip2px(this, 62f) * 2
                val expectH = h * expectW / w

                layoutParams = LinearLayout.LayoutParams(expectW, expectH)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                layoutParams.bottomMargin = DisplayUtils.dip2px(this, 32f)
                layoutParams.topMargin = DisplayUtils.dip2px(this, 32f)

                //徽章锚点
                sharePopBinding.ivAnchor.visibility = View.GONE
            }
            sharePopBinding.shareHeaderContentLayout.addView(imageView, layoutParams)
        }

        /*分享弹框*/
        datas?.let { shareTypeAdapter?.setData(it); shareTypeAdapter?.notifyDataSetChanged() }

    }


    /**
     * Replaces the preview with the caller's view and clears shareBitmap, so a later
     * getShareBitmap captures this view. Any exception is printed and swallowed, which can leave
     * the preview half updated.
     */
    @JvmOverloads
    fun addShareContentView(view: View,
                            needBlackGroundColor: Boolean = true,
                            defaultMarginTop: Int = DisplayUtils.dip2px(view.context, 30f)
    ) {
        try {
            sharePopBinding.scrollView.visibility = View.VISIBLE
            mAddContentView = view
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            if (needBlackGroundColor) {
                sharePopBinding.layoutTop.setBackgroundColor(view.context.resources.getColor(android.R.color.black))
            }

            sharePopBinding.shareHeaderContentLayout.addView(view)
            // The view's height is known only after layout, so positioning waits for the first
            // global layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val outHeight = view.measuredHeight
                    val topLayoutHeight = sharePopBinding.layoutTop.height
                    val layoutParams = view.layoutParams
                    // Only LinearLayout params are adjusted; any other kind leaves the view where
                    // it is, but the listener is still removed.
                    if (layoutParams != null && layoutParams is LinearLayout.LayoutParams) {
                        val lp = layoutParams
                        // A view shorter than the top area is placed by the gap: with a top area
                        // of 1600 and a view of 1000, the gap is 600, so this package gets a 300
                        // top margin (centered) and others get 600 and bottom gravity (pinned to
                        // the bottom).
                        if (outHeight < topLayoutHeight) {
                            if (PackageUtil.isHqwxApp(packageName)) {
                                lp.topMargin = (topLayoutHeight - outHeight) / 2
                            } else {
                                lp.topMargin = topLayoutHeight - outHeight
                                lp.bottomMargin = 0
                                lp.gravity = Gravity.BOTTOM
                            }
                        } else {
                            lp.topMargin = defaultMarginTop
                        }
                        view.layoutParams = lp
                    }
                    // One-shot: reassigning layoutParams causes another layout pass, so keeping
                    // the listener would run this logic again on every pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            shareBitmap = null

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getContentView(): ViewGroup {
        return sharePopBinding.shareHeaderContentLayout
    }

    /**
     * Returns null, and caches that null, when no view was added. RGB_565 drops alpha, so
     * transparent parts come out opaque.
     */
    private val contentViewBitmap: Bitmap?
        get() {
            var bitmap: Bitmap? = null
            if (mAddContentView != null) {
                val outHeight = mAddContentView!!.measuredHeight
                val topLayoutHeight = sharePopBinding.layoutTop.height
                if (outHeight < topLayoutHeight) {
                    // A short view is drawn alone, at its own width and measured height.
                    bitmap = Bitmap.createBitmap(mAddContentView!!.width, outHeight, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    mAddContentView!!.draw(canvas)

                } else {
                    // A tall view is captured through the scroll view, with a height equal to the
                    // sum of its children minus 30dp. The canvas is shifted up by that amount,
                    // which skips the default 30dp top margin that addShareContentView applies.
                    // Example: a 2000 px child at density 3 gives marginM = 90, so the bitmap is
                    // 1910 px tall.
                    var h = 0
                    for (i in 0 until sharePopBinding.scrollView.childCount) {
                        h += sharePopBinding.scrollView.getChildAt(i).height
                    }
                    val marginM = DisplayUtils.dip2px(sharePopBinding.scrollView.context, 30f)
                    bitmap = Bitmap.createBitmap(sharePopBinding.scrollView.width, h - marginM, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    canvas.translate(0f, -marginM.toFloat())
                    sharePopBinding.scrollView.draw(canvas)
                }
            }

            shareBitmap = bitmap
            return bitmap
        }


    fun handleShareClick(shareTypeModel: ShareTypeModel, showTransparentBackGround: Boolean) {
        // Set first so onResume knows which target was used once the user returns.
        currentShareModel = shareTypeModel
        if (showTransparentBackGround) {
            currentShareModel?.let {
                // The root and the window are shrunk to 0x1 and made transparent, so the sheet
                // vanishes while the activity stays alive to receive results.
                val layoutParams = sharePopBinding.root.layoutParams
                layoutParams.width = 0
                layoutParams.height = 1
                sharePopBinding.root.layoutParams = layoutParams


                sharePopBinding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))

                val params = window.attributes
                params.width = 0
                params.height = 1
                window.attributes = params
            }
        }

        // The callback reads the bitmap and URL only when the handler asks, so any view capture
        // happens at that moment.
        shareHandler.handleShareClick(shareTypeModel, object : ShareHandler.OnGetShareInfoCallAction {
            override val shareBitmap: Bitmap?
                get() = this@ShareDialogActivity.getShareBitmap()

            override val shareUrl: String?
                get() = this@ShareDialogActivity.shareUrl
        })

    }

    /**
     * Does nothing before initView has created the adapter, and in that case datas is not updated
     * either.
     */
    fun refreshBottomLayout(datas: List<ShareTypeModel>) {
        if (shareTypeAdapter != null) {
            this.datas = datas
            shareTypeAdapter?.setData(datas)
            shareTypeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Receives the clicks registered in initView and ignores them.
     */
    override fun onClick(v: View?) {
    }

    //IHandleGeneratePic
    override fun handleGeneratePic(newContentView: View, datas: List<ShareTypeModel>) {
        // Refreshes the targets, then shows the new view on a black background.
        refreshBottomLayout(datas)
        addShareContentView(newContentView, true)
    }

    /**
     * Refreshes the targets, stores the supplied bitmap, and redraws the preview from it through
     * handleShareData.
     */
    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareTypeModel>) {
        refreshBottomLayout(datas)
        this.shareBitmap = shareBitmap
        handleShareData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to UMShareAPI so the social SDK can finish the share flow it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class is called first, then the delegate handles the result.
        mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getPermissionDelegate(): PermissionDelegate {
        return mPermissionDelegate
    }

    /**
     * Hides the badge anchor view, as preview mode in handleShareData also does.
     */
    fun hideAnchorView() {
        sharePopBinding.ivAnchor.visibility = View.GONE
    }


    companion object {
        /**
         * @param context  try to use an Activity Context
         * @param shareUrl the share url you want to share
         */
        @JvmStatic
        @JvmOverloads
        internal fun start(
                context: Context,
                shareUrl: String? = null
        ) {
            // The URL is passed under the extra key that onCreate reads back.
            context.startActivity(Intent(context, ShareDialogActivity::class.java)
                    .putExtra("extra_share_url", shareUrl))
        }
    }
}

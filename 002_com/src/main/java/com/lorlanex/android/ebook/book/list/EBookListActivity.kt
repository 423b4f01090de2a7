/*
 * Shows the books of one goods item in a three-column sectioned grid, loads them through
 * GetEbooksPresenter, and tracks their downloading, decryption and opening. onCreate reads the
 * goods id, name and schedule type from the intent, wires the adapters, presenter and SDK
 * parameters, then requests the list. Results come back through onGetEbooksSuccess or onError.
 * While the activity is started, download progress is polled through mHandler, and local
 * broadcasts report finished downloads and failed opens. Those broadcasts and EbookExtra events
 * act on the book held in currentClickEBookDownloadBean, and the receiver and EventBus
 * subscription registered in onCreate are removed in onDestroy.
 */
package com.lorlanex.android.ebook.book.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.edu24ol.ebook.EbookSDK
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.ebook.EBookBaseActivity
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.api.EBookRepository
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.adapter.EBookAdapter
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.ebook.book.list.adapter.SectionedGridRecyclerViewAdapter
import com.lorlanex.android.ebook.book.list.prsenter.GetEbooksContract
import com.lorlanex.android.ebook.book.list.prsenter.GetEbooksPresenter
import com.lorlanex.android.ebook.config.EBookModuleConfig
import com.lorlanex.android.ebook.databinding.EbookActivityEbookListBinding
import com.lorlanex.android.ebook.note.HiExecutor
import com.lorlanex.android.ebook.util.EBookDownloadController
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.util.EBookSDKController
import com.lorlanex.android.platform.utils.Network
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EBookRouter
import com.lorlanex.android.service.ebook.EbookExtra
import com.sankuai.waimai.router.annotation.RouterUri

import de.greenrobot.event.EventBus

import java.util.ArrayList

@RouterUri(path = ["/ebookList"])
class EBookListActivity : EBookBaseActivity(), GetEbooksContract.View {
    private lateinit var ebookRecycleView: RecyclerView
    /**
     * Only a non-empty result in onGetEbooksSuccess replaces this list; the progress poll and
     * refreshDownloaded match download records against these beans by download id.
     */
    private var eBookInfoList: List<EBookDownloadBean> = ArrayList()
    private var eBookAdapter: EBookAdapter? = null

    /**
     * The bean that download-success broadcasts, open-failed broadcasts and EbookExtra events
     * apply to; this class only reads it, so click handling must set it.
     */
    internal var currentClickEBookDownloadBean: EBookDownloadBean? = null
    internal var goodsName: String? = null

    private var mSectionedAdapter: SectionedGridRecyclerViewAdapter? = null

    private var mHandler: EBookBaseActivity.UIHandler? = null

    internal var mDownloadManager: DownloadManager? = null
    /**
     * True between onStop and onStart; while it is set, onHandleMessage returns early, which ends
     * the 800 ms re-posting until onStart sends a fresh message.
     */
    private var isStop: Boolean = false

    lateinit var binding: EbookActivityEbookListBinding

    private var presenter: GetEbooksContract.Presenter<GetEbooksContract.View>? = null
    private var goodsId = 0L
    private var scheduleType = 1

    companion object {
        private const val TAG = "EBookListActivity"
        private const val HANDLE_MESSAGE_FLAG = 1

        private const val DOWNLOAD_TAG = "ebookDownload"

        const val ACTION_OPEN_FAILED = "ebook.intent.action.open.failed"

        /**
         * Starts the list without extras, so goodsId stays 0 and scheduleType stays 1 when the
         * books are requested.
         */
        fun showActivity(context: Context) {
            val intent = Intent(context, EBookListActivity::class.java).apply { }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EbookActivityEbookListBinding.inflate(LayoutInflater.from(this))
        mLoadingDataStatusView = binding.loadingStatusView
        setContentView(binding.root)

        intent?.let {
            // Missing extras keep the field defaults, 0 for goodsId and 1 for scheduleType.
            goodsId = it.getLongExtra("extra_goods_id", goodsId)
            goodsName = it.getStringExtra("extra_goods_name")
            scheduleType = it.getIntExtra("extra_schedule_type", scheduleType)
        }

        // 注册刷新广播
        val intentFilter =
            IntentFilter("download.intent.action.SUCCESS").apply {
                addAction(ACTION_OPEN_FAILED)
            }
        // mReceiver is a property initializer, so it already exists here although it is declared
        // below; it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter)

        ebookRecycleView = binding.refreshLayout.recyclerView
        ebookRecycleView.setHasFixedSize(true)
        // Grid布局，3列
        ebookRecycleView.layoutManager = GridLayoutManager(this, 3)

        val itemDecoration = EBookItemDecoration()
        ebookRecycleView.addItemDecoration(itemDecoration)

        eBookAdapter = EBookAdapter(this)
        mSectionedAdapter = SectionedGridRecyclerViewAdapter(this, ebookRecycleView, eBookAdapter)
        ebookRecycleView.adapter = mSectionedAdapter

        eBookAdapter!!.setBaseOnItemClickListener(EBookItemClickListener(this))

        mHandler = EBookBaseActivity.UIHandler(this)

        // This must be set before the presenter is built, because the constructor call below
        // unwraps it with !!.
        mDownloadManager = DownloadManager.getInstance(applicationContext)

        // 初始化presenter
        presenter = GetEbooksPresenter(EBookRepository.get(), EBookRepository.getAdminApi(), mDownloadManager!!)
        presenter!!.onAttach(this)

        val uid = ServiceFactory.getAccountService().uid
        val token = ServiceFactory.getAccountService().hqToken
        //初始化SDK
        EBookSDKController.setParams(uid, token, EBookModuleConfig.config.appId,
                                     EBookModuleConfig.config.versionName,
                                     EBookModuleConfig.config.versionCode)

        getBooks()

        EBookLog.info(this, "goodsId=$goodsId  scheduleType=$scheduleType")
        binding.refreshLayout.setOnRefreshListener(EBookRefreshListener(this))

        // Enables onEventMainThread for EbookExtra events until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // On success the whole list is re-synced first; then only the clicked book is
            // decrypted, and only if its download is complete, so a success for another book just
            // updates the list.
            if ("download.intent.action.SUCCESS" == action) {
                // 重新从下载库中加载数据更新列表
                refreshDownloaded()

                val eBookDownloadBean = currentClickEBookDownloadBean
                if (eBookDownloadBean != null) {
                    EBookLog.warn(DOWNLOAD_TAG, "keepon onReceive $action ${eBookDownloadBean.bookId}  ${eBookDownloadBean.bookName} ")
                    if (eBookDownloadBean.isDownloadComplete(mDownloadManager)) {
                        // 解密文件
                        deCreptBook(eBookDownloadBean)
                    }
                }

            } else if (ACTION_OPEN_FAILED == action) {
                // When no book has been clicked, neither branch touches a bean, although the
                // success branch still refreshes the list.
                val eBookDownloadBean = currentClickEBookDownloadBean
                if (eBookDownloadBean != null) {
                    EBookLog.error(this, "keepon onReceive ACTION_OPEN_FAILED $eBookDownloadBean ")

                    EBookDownloadController.deleteEBookDownloadInfoAndFile(context, eBookDownloadBean)
                }
            }
        }
    }

    /**
     * An already signed book calls back at once with code 0 and empty strings, so the listener
     * goes through the same onFinish path as after a fresh signing.
     */
    internal fun handleSignBook(bookId: Long, bookName: String, listener: EbookSDK.SignBookListener) {
        // 已签名的图书直接回调完成
        if (EBookSDKController.hasSign(bookId)) {
            listener.onFinish(0, "", bookId, "")
        } else {
            EBookSDKController.signBookNew(bookId, bookName, listener)
        }
    }

    /**
     * The bean is marked clicked before any check, so it stays marked even when no download
     * starts. The checks run in order: the config service's network check, a no-network toast, a
     * missing-URL toast, and only then the download.
     */
    internal fun handleClickWhenNoDownload(eBookDownloadBean: EBookDownloadBean) {
        eBookDownloadBean.setClicked(true)
        // A false result returns without showing a toast of its own.
        if (!downloadCheckNet()) {
            return
        }
        val type = Network.getConnectedNetworkType(this)
        if (type == Network.Type.NO_NET) {
            ToastUtil.showMessage(this, R.string.no_net_notice)
        } else {
            if (TextUtils.isEmpty(eBookDownloadBean.b.bookResourceUrl)) {
                ToastUtil.showMessage(this, R.string.book_resource_url_none_notice)
            } else {
                startDownloadFile(eBookDownloadBean)
            }
        }
    }

    /**
     * Without an "app" config service, downloading is always allowed.
     */
    private fun downloadCheckNet(): Boolean {
        if (ServiceFactory.getConfigService("app") != null) {
            return ServiceFactory.getConfigService("app").downloadCheckNet(this)
        }
        return true
    }

    /**
     * 获取书籍信息
     */
    internal fun getBooks() {
        // 从服务器获取最新的数据
        val token = ServiceFactory.getAccountService().hqToken
        // No request is sent while the presenter is null; the token is read on each call, so a
        // refresh uses the current token.
        presenter?.getEbooks(goodsId, scheduleType, token)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the download-status poll after onStop halted it; this class does not inspect
        // msg.what, so 0 and HANDLE_MESSAGE_FLAG lead to the same refresh.
        mHandler!!.sendEmptyMessage(0)

        isStop = java.lang.Boolean.FALSE
    }

    override fun onStop() {
        super.onStop()
        isStop = java.lang.Boolean.TRUE
    }

    /**
     * 下载电子书
     */
    private fun startDownloadFile(eBookInfo: EBookDownloadBean) {
        // 点击开始下载
        EBookDownloadController.downloadBook(this, eBookInfo, mDownloadManager)
        // Kicks off the poll so progress shows at once; it keeps re-posting itself while files are
        // downloading.
        mHandler!!.sendEmptyMessage(HANDLE_MESSAGE_FLAG)

        EBookLog.info(DOWNLOAD_TAG, "keepon downloading file is ${eBookInfo.objId}  ${eBookInfo.bookName} ")
    }

    override fun showLoadingView() {
        // 列表已有数据时不显示加载视图
        if ((eBookAdapter?.itemCount ?: 0) > 0) {

        } else {
            super.showLoadingView()
        }
    }

    override fun onHandleMessage(activity: Activity?, msg: Message) {
        super.onHandleMessage(activity, msg)
        if (isStop) {
            return
        }

        // 下载后需要实时刷新下载的状态
        val dList = EBookDownloadController.getDownloadingFiles(this)
        // A null or empty list posts nothing further, so the poll stops once no file is
        // downloading. For example, two downloading files and nine books mean eighteen id
        // comparisons every 800 ms tick.
        if (dList != null && !dList.isEmpty()) {
            for (mDownloadInfo in dList) {
                for (eBookInfo in eBookInfoList) {
                    if (mDownloadInfo.mId == eBookInfo.getDownloadId()) {
                        eBookInfo.setDownloadInfo(mDownloadInfo)
                        EBookLog.info(DOWNLOAD_TAG, "keepon files downloadingFiles.count ${dList.size}  downloading file info is bookName= ${eBookInfo.bookName} and have download size is ${eBookInfo.progress} total=${eBookInfo.fileLength}")
                    }
                }
            }
            // 刷新列表中的下载状态
            notifyDataSetChanged()
            if (mHandler != null) {
                mHandler?.sendEmptyMessageDelayed(0, 800)
            }
        }
    }

    private fun refreshDownloaded() {
        val downloadedFiles = EBookDownloadController.getDownloadSuccessEBook(this)
        // Only beans whose download id matches a finished record get new info; with no finished
        // records the adapter is not notified.
        if (downloadedFiles != null && !downloadedFiles.isEmpty()) {
            for (mInfo in downloadedFiles) {
                for (downloaded in eBookInfoList) {
                    if (mInfo.mId == downloaded.getDownloadId()) {
                        EBookLog.debug(this, "keepon refreshDownloaded 已经下载完成  ${downloaded.bookName}")
                        downloaded.setDownloadInfo(mInfo)
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    private fun notifyDataSetChanged() {
        // The sectioned wrapper is notified because it is the adapter attached to the
        // RecyclerView.
        mSectionedAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // These unregisters pair with the registrations in onCreate; without them,
        // LocalBroadcastManager and EventBus would keep reaching the activity after it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        EventBus.getDefault().unregister(this)

        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * 打开图书
     */
    internal fun openBook(targetFilePath: String, ebookExtra: EbookExtra) {
        EBookRouter.startEBookReader(this, targetFilePath, ebookExtra)
        EBookLog.info(this, "keepon openBook ")
    }

    /**
     * 解密电子书
     */
    internal fun deCreptBook(eBookDownloadBean: EBookDownloadBean) {
        // The callback holds both the activity and the bean, and UpdateTargetFilePathTask reads
        // the bean back from it.
        EBookSDKController.deCreptBook(this, eBookDownloadBean, DeCreptCallback(this, eBookDownloadBean))
    }

    override fun onGetEbooksSuccess(dbeBooksInfos: List<EBookDownloadBean>, sectionList: List<Section>) {
        EBookLog.info(this, "keepon onGetEbooksSuccess $dbeBooksInfos  sectionList=$sectionList ")

        // An empty result leaves eBookInfoList and the adapters unchanged.
        if (dbeBooksInfos.isEmpty()) {
            showEmptyView()
            return
        }

        // The list, the items and the sections are replaced together, so the poll matches against
        // the same beans that the adapter shows.
        eBookInfoList = dbeBooksInfos
        eBookAdapter?.setData(dbeBooksInfos)
        mSectionedAdapter?.setSections(sectionList.toTypedArray())
        mSectionedAdapter?.notifyDataSetChanged()

        // Only a non-empty result finishes the refresh as successful; empty and error results both
        // go through showEmptyView.
        binding.refreshLayout.handleFinishRefreshData(true)
    }

    private fun showEmptyView() {
        binding.refreshLayout.finishRefresh()
        binding.loadingStatusView.showEmptyView("暂无内容")
    }

    override fun onError(throwable: Throwable) {
        showEmptyView()

        EBookLog.error(this, "keepon onError ", throwable)
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    // EventBus 主线程回调
    fun onEventMainThread(ebookExtra: EbookExtra) {
        val eBookDownloadBean = currentClickEBookDownloadBean
        // Events for other goods or objects are ignored; only the clicked book is checked.
        if (eBookDownloadBean != null
            && ebookExtra.goodsId == eBookDownloadBean.getGoodsId()
            && ebookExtra.objId == eBookDownloadBean.getObjId()) {

            // A book that has already opened successfully needs no further work; otherwise
            // EBookListRunnable runs on HiExecutor.
            if (!eBookDownloadBean.isOpenSucceed()) {
                HiExecutor.execute(runnable = EBookListRunnable(eBookDownloadBean))
            }
        }
    }
}

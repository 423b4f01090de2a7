/*
 * Loads the e-book list for one goods id, stores it locally and merges download state before
 * handing it to the view. getEbooks picks one of two APIs by scheduleType; inside flatMap it
 * persists the resources through EBookDBDelegate, wraps each saved entity in an EBookDownloadBean,
 * and attaches the download record whose id matches. The resulting pair of beans and sections goes
 * through toSubscribe on compositeSubscription to mvpView's success or error method. Any
 * scheduleType other than 1 or 2 leaves resp null, so nothing is requested and the view is never
 * called.
 */
package com.lorlanex.android.ebook.book.list.prsenter

import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.ebook.api.EbookAdminApi
import com.lorlanex.android.ebook.api.EbookApi
import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.EBookDBDelegate
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.platform.kt.toSubscribe
import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import rx.Observable

class GetEbooksPresenter<V : GetEbooksContract.View>(
    private val eBookApi: EbookApi,
    private val ebookAdminApi: EbookAdminApi,
    val mDownloadManager: DownloadManager
) :
        BaseMvpPresenter<V>(),
        GetEbooksContract.Presenter<V> {

    override fun getEbooks(goodsId: Long, scheduleType: Int, passport: String?) {
        // 网络获取书籍信息，保存到本地SQLite（表为DBEBook）后再与下载记录对比以区分下载状态
        var resp: Observable<Pair<List<EBookDownloadBean>, List<Section>>>? = null
        if (scheduleType == 1) {
            // The database write and download matching run inside the Observable chain, once per
            // emitted response.
            resp = eBookApi.getEbookList(passport, goodsId).flatMap {
                val eBookDownloadList = ArrayList<EBookDownloadBean>()
                val bookResurceList = ArrayList<EBookResourcesInfo>()
                val sectionList = ArrayList<Section>()
                // With null data all lists stay empty and saveDBEBookList receives an empty list,
                // writing nothing.
                if (it.data != null) {
                    // currentIndex counts resources already flattened, so each Section holds the
                    // start position of its group in the flat list; groups of 3, 0 and 2 resources
                    // give sections at 0 and 3, and the empty group gets none.
                    var currentIndex = 0
                    it.data.forEachIndexed { index, pd ->
                        if (pd.resourceList != null
                            && pd.resourceList.size > 0
                        ) {
                            val section = Section(currentIndex, pd.name)
                            sectionList.add(section)
                            bookResurceList.addAll(pd.resourceList)
                            currentIndex += pd.resourceList.size
                        }
                    }
                }
                val dbeBookList = EBookDBDelegate.saveDBEBookList(goodsId, scheduleType, bookResurceList)
                dbeBookList.forEach {
                    val ebookDownloadBean = EBookDownloadBean(it)
                    eBookDownloadList.add(ebookDownloadBean)
                    EBookLog.info(this@GetEbooksPresenter, "keepon getEbooks " + it.bookName + " " + ebookDownloadBean.downloadId + " ")
                }
                // Download records are fetched once per response; each bean scans them in order
                // and takes only the first record with an equal id.
                val downloadFiles = mDownloadManager.getDownloadFileByType("ebook/eb")
                if (downloadFiles != null) {
                    val dfList = downloadFiles
                    eBookDownloadList.forEach {
                        for (downfile in dfList) {
                            if (it.downloadId == downfile.mId) {
                                // This value is used only in the log line and is computed before
                                // setDownloadInfo runs on the bean.
                                val isDownloadComplete = it.isDownloadComplete(mDownloadManager)
                                EBookLog.info(this@GetEbooksPresenter, "keepon getEbooks  downloadComplete=" + isDownloadComplete + " state=" +
                                        it.state + " " + it.fileName + "有下载记录 ");
                                it.setDownloadInfo(downfile)
                                break
                            }
                        }
                    }
                }
                var list: List<Section>
                // The view receives sections only when at least two non-empty groups exist;
                // otherwise an empty list is passed.
                if (sectionList.size > 1) {
                    list = sectionList
                } else {
                    list = ArrayList()
                }
                return@flatMap Observable.just(Pair<List<EBookDownloadBean>, List<Section>>(eBookDownloadList, list))
            }
        } else if (scheduleType == 2) {
            resp = ebookAdminApi.getEbookList(passport, goodsId).flatMap {
                val easilyDownloadList = ArrayList<EBookDownloadBean>()
                val sectionList = ArrayList<Section>()
                // This branch passes the response data straight through without grouping, so its
                // section list is always empty.
                val dbeBookList = EBookDBDelegate.saveDBEBookList(goodsId, scheduleType, it.data)
                dbeBookList.forEach {
                    val ebookDownloadBean = EBookDownloadBean(it)
                    easilyDownloadList.add(ebookDownloadBean)
                }
                // Matching works as in the first branch, attaching the first download record whose
                // id equals the bean's download id.
                val downloadFiles = mDownloadManager.getDownloadFileByType("ebook/eb")
                if (downloadFiles != null) {
                    val dfList = downloadFiles
                    easilyDownloadList.forEach {
                        for (df in dfList) {
                            if (it.downloadId == df.mId) {
                                it.setDownloadInfo(df)
                                break
                            }
                        }
                    }
                }
                return@flatMap Observable.just(Pair<List<EBookDownloadBean>, List<Section>>(easilyDownloadList, sectionList))
            }
        }
        // The subscription is tracked by compositeSubscription; success hands both lists to the
        // view, and any error from the API, the database write or the mapping reaches
        // mvpView.onError.
        resp?.run {
            toSubscribe(
                compositeSubscription,
                mvpView,
                {
                    EBookLog.info(this@GetEbooksPresenter, "keepon getEbooks " + it)
                    mvpView.onGetEbooksSuccess(it.first, it.second)
                },
                {
                    EBookLog.error(this@GetEbooksPresenter, "keepon onError " + it)
                    mvpView.onError(it)
                }
            )
        }

    }
}

/*
 * Declares the MVP pair for loading an e-book list: the presenter takes goods id, schedule type
 * and an optional passport, and the view receives download beans with sections, or errors through
 * ErrorMvpView.
 */
package com.lorlanex.android.ebook.book.list.prsenter

import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.platform.mvp.ErrorMvpView
import com.lorlanex.android.platform.mvp.MvpPresenter

interface GetEbooksContract {
    interface Presenter<V : View> : MvpPresenter<V> {
        fun getEbooks(goodsId: Long, scheduleType: Int, passport: String?);
    }

    interface View : ErrorMvpView {
        fun onGetEbooksSuccess(dbeBooksList: List<EBookDownloadBean>, sectionList: List<Section>)
    }
}

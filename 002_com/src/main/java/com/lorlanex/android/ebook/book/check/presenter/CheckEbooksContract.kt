/*
 * Contract for the ebook check. CheckEbooksView holds only the result callbacks, View adds MvpView
 * so a presenter can drive it, and Presenter starts a check from a passport, goodsId and
 * scheduleType.
 */
package com.lorlanex.android.ebook.book.check.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

interface CheckEbooksContract {

    interface CheckEbooksView {
        fun onCheckSuccess(hasEbook: Boolean)
        fun onCheckEbookFailure(throwable: Throwable)
    }

    interface View : MvpView, CheckEbooksView

    interface Presenter<V : View> : MvpPresenter<V> {
        fun checkEbooks(passport: String, goodsId: Long, scheduleType: Int)
    }
}

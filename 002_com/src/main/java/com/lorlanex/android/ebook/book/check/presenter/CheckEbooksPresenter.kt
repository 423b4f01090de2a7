/*
 * Checks whether goods have ebooks and picks the endpoint from scheduleType. A value of 1 calls
 * EbookApi and 2 calls EbookAdminApi; any other value sends no request and reports false.
 * Responses that arrive but are not successful become HqException failures carrying the server
 * message, while errors from the stream itself go straight to onCheckEbookFailure.
 */
package com.lorlanex.android.ebook.book.check.presenter

import com.lorlanex.android.ebook.api.EbookAdminApi
import com.lorlanex.android.ebook.api.EbookApi
import com.lorlanex.android.platform.exception.HqException
import com.lorlanex.android.platform.kt.toSubscribe
import com.lorlanex.android.platform.mvp.BaseMvpPresenter

import rx.Observable

class CheckEbooksPresenter<V : CheckEbooksContract.View>(
    private val api: EbookApi,
    private val adminApi: EbookAdminApi
) : BaseMvpPresenter<V>(), CheckEbooksContract.Presenter<V> {

    override fun checkEbooks(passport: String, goodsId: Long, scheduleType: Int) {
        var checkEbooks: Observable<*>? = null
        if (scheduleType == 1) {
            checkEbooks = api.checkEbooks(passport, goodsId)
            checkEbooks.toSubscribe(compositeSubscription, mvpView, {
                if (it.isSuccessful) mvpView.onCheckSuccess(it.data) else mvpView.onCheckEbookFailure(HqException(it.message))
            }, {
                mvpView.onCheckEbookFailure(it)
            })
        } else if (scheduleType == 2) {
            checkEbooks = adminApi.checkEbooks(passport, goodsId)
            checkEbooks.toSubscribe(compositeSubscription, mvpView, {
                if (it.isSuccessful) mvpView.onCheckSuccess(it.data) else mvpView.onCheckEbookFailure(HqException(it.message))
            }, {
                mvpView.onCheckEbookFailure(it)
            })
        } else {
            // This branch skips the callback when the presenter is not active; for example,
            // scheduleType 0 yields onCheckSuccess(false) only while active.
            if (!isActive()) return
            mvpView.onCheckSuccess(false)
        }
    }
}

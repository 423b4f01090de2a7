/*
 * Ties a one-shot ebook check to an Android lifecycle. When the owner is created, it builds a
 * CheckEbooksPresenter, attaches itself as the view and starts the check for goodsId and
 * scheduleType using the account service's token. Results come back through the
 * CheckEbooksContract.View methods, which forward them to the caller's callback and log them. On
 * destroy it detaches the presenter and unregisters itself, so a registered observer runs the
 * check once.
 */
package com.lorlanex.android.ebook.book.check.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.lorlanex.android.ebook.api.EBookRepository
import com.lorlanex.android.ebook.book.check.presenter.CheckEbooksContract
import com.lorlanex.android.ebook.book.check.presenter.CheckEbooksPresenter
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory

class CheckEbooksObserver(
    private val goodsId: Long,
    val scheduleType: Int,
    private val callback: CheckEbooksContract.CheckEbooksView
) : DefaultLifecycleObserver, CheckEbooksContract.View {

    private var presenter: CheckEbooksContract.Presenter<CheckEbooksContract.View>? = null
    /**
     * Stays null until onCreate runs, which keeps isActive false before then.
     */
    private var owner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        presenter = CheckEbooksPresenter(EBookRepository.get(), EBookRepository.getAdminApi())
        presenter!!.onAttach(this)
        presenter!!.checkEbooks(ServiceFactory.getAccountService().getHqToken(), goodsId, scheduleType)
        EBookLog.info(this, "keepon onCreate checkEbooks ${scheduleType}")
    }

    /**
     * Removing itself from the lifecycle means a later event on the same owner will not reach this
     * observer again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }

    override fun isActive(): Boolean {
        // Active only between onCreate and the owner reaching DESTROYED.
        return owner != null && owner!!.lifecycle.currentState !== Lifecycle.State.DESTROYED
    }

    /**
     * The loading hooks are empty because this observer shows no UI of its own.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    /**
     * Passes the result through unchanged; the logged line includes the boolean value.
     */
    override fun onCheckSuccess(hasEbook: Boolean) {
        callback.onCheckSuccess(hasEbook)
        EBookLog.info(this, "keepon onCheckSuccess $hasEbook")
    }

    override fun onCheckEbookFailure(throwable: Throwable) {
        callback.onCheckEbookFailure(throwable)
        EBookLog.error(this, "keepon onCheckEbookFailure", throwable)
    }
}

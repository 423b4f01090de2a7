/*
 * Subscribes an Observable so that the source runs on the io scheduler and results arrive on the
 * Android main thread. The next and error lambdas run only while the given MvpView is non-null and
 * active; otherwise the value or error is dropped. The three view-aware variants differ in the
 * loading indicator they toggle: showLoadingView/hideLoadingView, showLoading/hideLoading, or
 * none. Each adds its Subscription to the caller's CompositeSubscription, so clearing that
 * composite unsubscribes them all together.
 */
package com.lorlanex.android.platform.kt

import com.lorlanex.android.platform.mvp.MvpView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

// ------------------------------------------------------- 一些 rx 扩展 -------------------------------------------------------

fun <T> Observable<T>.toSubscribe(
        compositeSubscription: CompositeSubscription,
        mvpView: MvpView?,
        next: (T) -> Unit,
        error: (Throwable) -> Unit,
        successHideLoadingView: Boolean = true) {
    // The first subscribeOn(io) is nearest the source, so the source runs on io. The later
    // subscribeOn(mainThread) is where doOnSubscribe runs, which keeps showLoadingView on the UI
    // thread.
    compositeSubscription.add(
            subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply { showLoadingView() }
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // If the view is null or inactive here, next is skipped and the loading
                        // view is not hidden either.
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply {
                                    // When false, the loading view stays shown after a success,
                                    // while the error path below always hides it.
                                    if (successHideLoadingView) {
                                        hideLoadingView()
                                    }
                                    next.invoke(it)
                                }
                    }, {
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply {
                                    hideLoadingView()
                                    error.invoke(it)
                                }
                    })
    )
}


fun <T> Observable<T>.toSubscribeWithLoading(
        compositeSubscription: CompositeSubscription,
        mvpView: MvpView?,
        next: (T) -> Unit,
        error: (Throwable) -> Unit) {
    // Same thread layout as toSubscribe, but it uses showLoading/hideLoading and always hides the
    // indicator on both success and error.
    compositeSubscription.add(
            subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply { showLoading() }
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply {
                                    hideLoading()
                                    next.invoke(it)
                                }
                    }, {
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply {
                                    hideLoading()
                                    error.invoke(it)
                                }
                    })
    )
}

fun <T> Observable<T>.toSubscribeWithoutLoading(
        compositeSubscription: CompositeSubscription,
        mvpView: MvpView?,
        next: (T) -> Unit,
        error: (Throwable) -> Unit) {
    // Without doOnSubscribe, nothing is shown at start, so no second subscribeOn is needed.
    compositeSubscription.add(
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply { next.invoke(it) }
                    }, {
                        mvpView.takeIf { it != null && it.isActive() }
                                ?.apply { error.invoke(it) }
                    })
    )
}

/**
 * This variant has no view check and no CompositeSubscription, and the Subscription that subscribe
 * returns is not kept.
 */
fun <T> Observable<T>.toSubscribe(
        next: (T) -> Unit, error: (Throwable) -> Unit) {
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ next.invoke(it) }, { error.invoke(it) })
}

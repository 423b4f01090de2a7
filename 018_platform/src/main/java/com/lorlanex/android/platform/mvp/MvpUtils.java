/*
 * Runs an Observable on the IO scheduler and delivers results on the Android main thread. Each
 * subscription goes into the caller's CompositeSubscription, so clearing it stops the work. One
 * variant shows and hides the view's loading indicator around the request; the other leaves it
 * alone. Each callback fires only while the view is non-null and active, so results that arrive
 * after the view goes inactive are dropped.
 */
package com.lorlanex.android.platform.mvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP工具类
 */
public final class MvpUtils {

    /**
     * 在IO线程订阅Observable、在主线程回调结果；订阅时显示loading，收到结果或错误时隐藏loading，
     * view不再活跃时不回调
     */
    public static <T> void subscribe(
            Observable<T> observable,
            CompositeSubscription compositeSubscription,
            MvpView mvpView,
            Action1<T> onNext,
            Action1<Throwable> onError
    ) {
        // Adding the subscription to the composite lets a presenter's onDetach unsubscribe it
        // before late callbacks reach a destroyed view.
        compositeSubscription.add(
                observable.subscribeOn(Schedulers.io())
                        //在每次订阅开始的时候显示loading
                        .doOnSubscribe(() -> {
                            // This action sits below subscribeOn, so it runs on the thread that
                            // calls subscribe rather than on IO.
                            if (mvpView != null && mvpView.isActive()) {
                                mvpView.showLoading();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                t -> {
                                    // Loading is hidden here only when an onNext handler exists;
                                    // with a null onNext the indicator waits for onCompleted.
                                    if (mvpView != null && mvpView.isActive() && onNext != null) {
                                        mvpView.hideLoading();
                                        onNext.call(t);
                                    }
                                },
                                throwable -> {
                                    // An error ends the stream without onCompleted, so this is the
                                    // only path where an error hides loading; a null onError
                                    // leaves it shown.
                                    if (mvpView != null && mvpView.isActive() && onError != null) {
                                        mvpView.hideLoading();
                                        onError.call(throwable);
                                    }
                                },
                                () -> {
                                    // Completion hides loading even when nothing was emitted,
                                    // which covers empty streams.
                                    if (mvpView != null && mvpView.isActive()) {
                                        mvpView.hideLoading();
                                    }
                                })
        );
    }

    /**
     * Uses the same IO and main-thread routing and active-view guard, but never touches loading
     * and passes no completion handler.
     */
    public static <T> void subscribeWithoutLoading(
            Observable<T> observable,
            CompositeSubscription compositeSubscription,
            MvpView mvpView,
            Action1<T> onNext,
            Action1<Throwable> onError
    ) {
        compositeSubscription.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                t -> {
                                    if (mvpView != null && mvpView.isActive() && onNext != null) {
                                        onNext.call(t);
                                    }
                                },
                                throwable -> {
                                    if (mvpView != null && mvpView.isActive() && onError != null) {
                                        onError.call(throwable);
                                    }
                                })
        );
    }
}

/*
 * Presenter base that holds its view between onAttach and onDetach and owns one
 * CompositeSubscription, whose subscriptions are cancelled on detach.
 */
package com.lorlanex.android.platform.mvp;

import rx.subscriptions.CompositeSubscription;

/**
 * MVP的基础Presenter类，包含了对View的持有，和通过CompositeSubscription管理订阅的生命周期
 */
public class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private V mMvpView;

    public CompositeSubscription getCompositeSubscription() {
        return this.mCompositeSubscription;
    }

    @Override
    public void onAttach(V view) {
        mMvpView = view;
    }

    @Override
    public void onDetach() {
        // clear() unsubscribes current work but keeps the composite usable, so the presenter can
        // attach again and add new subscriptions.
        mCompositeSubscription.clear();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public boolean isActive() {
        return mMvpView != null && mMvpView.isActive();
    }


}

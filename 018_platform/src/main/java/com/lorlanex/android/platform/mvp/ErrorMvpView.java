package com.lorlanex.android.platform.mvp;

/** A view that is told when its request fails. */
public interface ErrorMvpView extends MvpView {
    void onError(Throwable throwable);
}

package com.lorlanex.android.platform.mvp;

/**
 * Screen contract for loading indicators and the liveness check that presenters and MvpUtils use.
 */
public interface MvpView {

    void showLoading();
    void hideLoading();
    void showLoadingView();
    void hideLoadingView();
    boolean isActive();
}

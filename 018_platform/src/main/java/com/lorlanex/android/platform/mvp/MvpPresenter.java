package com.lorlanex.android.platform.mvp;

/**
 * A presenter that a view attaches to and detaches from.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V view);

    void onDetach();
}

/*
 * Declares the presenter and view roles for the home live list. The presenter fetches the newest
 * cards or the next page and changes one live's subscription state. The view receives card lists,
 * signals that there are no lives or no more to load, or an error.
 */
package com.lorlanex.android.livechannel;

import com.lorlanex.android.livechannel.model.LiveCardDataModel;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

public interface HomeLiveContract {

    interface IHomeLivePresenter<V extends MvpView> extends MvpPresenter<V> {

        /**
         * 获取最新的列表数据
         */
        void getRefreshLiveList(boolean isFirstLoading, boolean isForce, String lastSendTime);

        /**
         * 获取列表下一页数据
         */
        void getNextLiveList(boolean isFirstLoading, boolean isForce, String lastSendTime);

        void updateLiveSubscribeState(long liveId, int state);
    }

    interface IHomeLiveMvpView extends MvpView {

        void onGetLiveData(List<LiveCardDataModel> items, boolean hasDiffData);

        void onGetMoreLiveData(List<LiveCardDataModel> items);

        void onNoLive();

        void onNoMoreLive(boolean hasDiffData);

        void onError(Throwable exception);
    }

}

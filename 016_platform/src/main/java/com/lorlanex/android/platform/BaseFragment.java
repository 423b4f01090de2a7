/*
 * Base fragment that provides an RxJava CompositeSubscription for each instance, loading
 * indicators, page-name reporting and a hook that runs on first load. The subscription container
 * lives from onCreate to onDestroy, where everything added to it is unsubscribed at once. Each
 * onResume records getPageName() with Referrer and calls onFirstLoadData while isFirstLoadData is
 * still true. The base version of onFirstLoadData clears that flag.
 */
package com.lorlanex.android.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.platform.stat.Referrer;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment implements MvpView {

    private static final String TAG = "BaseFragment";
    /**
     * Null before onCreate, so adding to it earlier throws NullPointerException. After onDestroy
     * it is unsubscribed, and an unsubscribed CompositeSubscription immediately unsubscribes
     * anything added later.
     */
    protected CompositeSubscription mCompositeSubscription;
    protected LoadingDataStatusView mLoadingStatusView;
    protected boolean isFirstLoadData = true;

    public interface FragmentBackListener {
        boolean onBackForward();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Referrer.getInstance().setCurrentFragmentPageName(getPageName());
        Log.i(TAG, "onResume: " + this.getClass().getSimpleName());
        // Stays true until onFirstLoadData clears it, so the hook can run on more than one resume
        // if the flag is never reset.
        if (isFirstLoadData){
            onFirstLoadData();
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: " + this.getClass().getSimpleName());
        super.onPause();
    }

    @Nullable
    @CheckResult
    @Override
    public Context getContext() {
        // While the fragment is attached, callers get the application context rather than the
        // activity. That means views or dialogs built from it lack the activity's theme. The
        // fragment's own context is used only when there is no activity.
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return super.getContext();
    }

    public static String makeFragmentName(int viewId, long id) {
        // For example, viewId 7 and id 0 give "android:switcher:7:0", the tag format used by
        // FragmentPagerAdapter.
        return "android:switcher:" + viewId + ":" + id;
    }

    public boolean isActive() {
        // True only while the fragment is added to an activity, so a detached fragment reports
        // inactive.
        return isAdded();
    }

    public void showLoading() {
        ProgressDialogUtil.show(getActivity());
    }

    public void hideLoading() {
        ProgressDialogUtil.dismiss();
    }

    public void showLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLoadingProgressBarView();
        }
    }

    public void hideLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hide();
        }
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }
    protected void onFirstLoadData(){
        // A subclass that overrides this without calling super or clearing the flag gets it called
        // again on every onResume.
        isFirstLoadData = false;
    }

}

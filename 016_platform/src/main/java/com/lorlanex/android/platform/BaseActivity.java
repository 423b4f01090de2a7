/*
 * Base activity that picks screen orientation from screen size, tracks whether the activity is in
 * the foreground, and offers two loading indicators: a progress dialog and an optional in-layout
 * status view. onCreate chooses portrait on screens that are not large and unspecified on large
 * ones. It records the smallest width so that a configuration change re-decides only when that
 * width changes. onResume and onPause call overridable stat hooks and flip mIsInteractiveState.
 * The class also meets the screen auto-tracking contract by reporting its canonical class name as
 * the screen URL.
 */
package com.lorlanex.android.platform;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements ScreenAutoTracker, MvpView {

    /**
     * Assigned by subclasses; while it is null, showLoadingView and hideLoadingView do nothing.
     */
    protected LoadingDataStatusView mLoadingDataStatusView;
    /**
     * True between onResume and onPause. It is set after each stat hook, so inside onResumeStat it
     * still reads false and inside onPauseStat it still reads true.
     */
    protected boolean mIsInteractiveState;
    private String mBelongSeat;
    private String mSeatNum;
    /**
     * Baseline that onHandleConfigurationChanged compares against to spot a real change of
     * smallest width.
     */
    private int smallestScreenWidthDp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so it is in place before any subclass
        // setup runs.
        onInitScreenOrientation();
        smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeStat();
        mIsInteractiveState = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseStat();
        mIsInteractiveState = false;
    }

    protected void onResumeStat() {
    }

    protected void onPauseStat() {
    }

    public String getScreenUrl() {
        // For example, FooActivity in package x.y reports "x.y.FooActivity". Anonymous classes
        // have no canonical name and report null.
        return getClass().getCanonicalName();
    }

    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    public String getBelongSeat() {
        return mBelongSeat;
    }

    public void setBelongSeat(String belongSeat) {
        mBelongSeat = belongSeat;
    }

    public String getSeatNum() {
        return mSeatNum;
    }

    public void setSeatNum(String seatNum) {
        mSeatNum = seatNum;
    }

    public boolean isActive() {
        // Counts as active until finishing starts, even while paused or stopped.
        return !isFinishing();
    }

    public void showLoading() {
        ProgressDialogUtil.show(this);
    }

    public void hideLoading() {
        ProgressDialogUtil.dismiss();
    }

    public void showLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showLoadingProgressBarView();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.hide();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // swallow events with action codes 16 and 32
        if (action == 16 || action == 32) {
            // Returning true marks the event as handled without passing it on, so no view in the
            // window receives it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onHandleConfigurationChanged(newConfig);
    }

    protected void onHandleConfigurationChanged(Configuration newConfig) {
        // A plain rotation keeps the smallest width the same, for example 360 stays 360, so
        // nothing happens. A change such as 360 to 600 re-runs the large-screen check and updates
        // the baseline.
        if (newConfig.smallestScreenWidthDp != smallestScreenWidthDp) {
            smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
            if (UIUtil.isLargeScreen(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Same rule as onHandleConfigurationChanged, with the branches written in the opposite order.
     */
    protected void onInitScreenOrientation() {
        if (!UIUtil.isLargeScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

}

/*
 * Base activity giving each screen an Rx subscription set, optional edge-to-edge status-bar setup,
 * keyboard helpers and tracking properties. onCreate creates mCompositeSubscription and onDestroy
 * unsubscribes it, so subscriptions added in between end with the activity. Subclasses opt into
 * full screen by overriding isUIFullScreen and isStatusBarLightMode, or by handing a
 * StatusBarParamGetter to setStatusBarParamGetter, which passes it on to ImmersionBarUtil.
 * UIHandler forwards messages to onHandleMessage through a weak reference.
 */
package com.lorlanex.android.base.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.lorlanex.android.base.module.utils.ImmersionBarUtil;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils;
import com.lorlanex.android.service.ServiceFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public abstract class ModuleBaseActivity extends BaseActivity {

    protected CompositeSubscription mCompositeSubscription;

    /**
     * Holds the activity only weakly, so a pending message does not keep it alive; once the
     * activity has been collected, handleMessage silently drops the message.
     */
    public static class UIHandler extends Handler {

        private WeakReference<ModuleBaseActivity> mRef;

        public UIHandler(ModuleBaseActivity activity) {
            mRef = new WeakReference<ModuleBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ModuleBaseActivity activity = mRef.get();
            if (activity != null) {
                activity.onHandleMessage(activity, msg);
            }
        }
    }

    protected StatusBarParamGetter statusBarParamGetter;

    /**
     * Called by UIHandler for each message while the activity is still reachable; empty unless a
     * subclass overrides it.
     */
    protected void onHandleMessage(Activity activity, Message msg) {

    }

    protected boolean isUIFullScreen() {
        return false;
    }

    protected boolean isStatusBarLightMode() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        // Runs only when a subclass opts in and on API 21 or later, where setStatusBarColor
        // exists; the layout flags are ORed onto the current ones, so content is laid out under a
        // transparent status bar without clearing other flags.
        if (isUIFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (isStatusBarLightMode()) {
                StatusBarUtils.setStatusBarLightMode(this, true);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the same trim level to Glide so its memory caches shrink along with the system's
        // request.
        Glide.get(getApplicationContext()).trimMemory(level);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rx流取消订阅，防止内存泄漏
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Produces {"examinationID": id}, where the id is an empty string when no app service is
     * registered.
     */
    public JSONObject getTrackProperties() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("examinationID", getIntentIdString());
        return jsonObject;
    }

    protected String getIntentIdString() {
        if (ServiceFactory.getAppService() != null) {
            return ServiceFactory.getAppService().getIntentIdString(this);
        } else {
            return "";
        }
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    protected void hideInputMethod() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void showSoftInput(View view) {//是显示键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public boolean isSoftInputShowing() {//是否显示键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * Stores the getter and applies it at once; a null getter gives light status-bar icons and no
     * padded view.
     */
    public void setStatusBarParamGetter(StatusBarParamGetter statusBarParamGetter) {
        this.statusBarParamGetter = statusBarParamGetter;
        setActivityFullScreen();
    }

    protected void setActivityFullScreen() {
        ImmersionBarUtil.setActivityFullScreen(this, statusBarParamGetter);
    }

    public interface StatusBarParamGetter {
        boolean isStatusBarDarkMode();

        View getViewSetStatusBarPadding();
    }

    /**
     * Default choice: dark status-bar font and no view to pad.
     */
    public class DefaultStatusBarParamGetter implements StatusBarParamGetter {
        @Override
        public boolean isStatusBarDarkMode() {
            return true;
        }

        @Override
        public View getViewSetStatusBarPadding() {
            return null;
        }
    }

}

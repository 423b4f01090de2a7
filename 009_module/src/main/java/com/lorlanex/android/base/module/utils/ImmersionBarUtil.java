/*
 * Status-bar helpers: one sets up a transparent immersive status bar for an activity through the
 * ImmersionBar library, and the others shift a view down or back up by the status-bar height from
 * DisplayUtils. The padding and margin methods come in add/remove pairs where one remove undoes
 * one add; calling add twice adds the height twice. Each helper catches any exception and only
 * prints its stack trace.
 */
package com.lorlanex.android.base.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.UIUtil;

public class ImmersionBarUtil {

    public static void setActivityFullScreen(ComponentActivity activity,
                                             ModuleBaseActivity.StatusBarParamGetter statusBarParamGetter){
        // The bar is set up when the lifecycle delivers ON_CREATE; a lifecycle registry replays
        // events a new observer missed, so this still runs when the observer is registered after
        // onCreate.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if(event == Lifecycle.Event.ON_CREATE){
                    // With no getter the font is light and no view gets padding; barAlpha 0 keeps
                    // the transparent bar fully clear.
                    ImmersionBar immersionBar = ImmersionBar.with(activity)
                            .hideBar(BarHide.FLAG_SHOW_BAR)
                            .transparentStatusBar()
                            .statusBarDarkFont(statusBarParamGetter!=null?statusBarParamGetter.isStatusBarDarkMode():false)
                            .barAlpha(0.0f);
                    // Padding here goes through UIUtil's helper, not the one in this class.
                    if(statusBarParamGetter!=null && statusBarParamGetter.getViewSetStatusBarPadding()!=null){
                        UIUtil.addTopViewStatusBarHeightPaddingTop(activity, statusBarParamGetter.getViewSetStatusBarPadding());
                    }
                    immersionBar.init();
                }
            }
        });
    }

    /**
     * 给view顶部增加statusbar高度的内边距，view为固定高度时同时增加其高度
     */
    public static void addTopViewStatusBarHeightPaddingTop(Context context, View v) {
        try {
            if (v != null) {
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Only a fixed height grows: MATCH_PARENT and WRAP_CONTENT are negative, so those
                // views keep their height and just gain padding. Example: height 48 with a 24
                // status bar becomes 72, plus 24 more top padding.
                if (layoutParams != null && layoutParams.height > 0) {
                    layoutParams.height += statusBarHeight;
                    v.setLayoutParams(layoutParams);
                }
                v.setPadding(v.getPaddingLeft(),
                        v.getPaddingTop()+statusBarHeight,
                        v.getPaddingRight(), v.getPaddingBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给view顶部减少statusbar高度的内边距，view为固定高度时同时减少其高度
     */
    public static void removeTopViewStatusBarHeightPaddingTop(Context context, View v) {
        try {
            if (v != null) {
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // As with adding, only a fixed positive height is reduced, here by the full
                // status-bar height without any lower bound.
                if (layoutParams != null && layoutParams.height > 0) {
                    layoutParams.height -= statusBarHeight;
                    v.setLayoutParams(layoutParams);
                }
                // Top padding is clamped at zero: padding 10 with a 24 status bar becomes 0, not
                // -14.
                v.setPadding(v.getPaddingLeft(),
                        Math.max(v.getPaddingTop()-statusBarHeight, 0),
                        v.getPaddingRight(), v.getPaddingBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addTopViewStatusBarHeightMarginTop(Context context, View v){
        try {
            if(v!=null){
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                // If the layout params are null or not MarginLayoutParams, the cast or field
                // access throws and the catch below only logs it, leaving the margin unchanged.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                marginLayoutParams.topMargin += statusBarHeight;
                v.setLayoutParams(marginLayoutParams);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void removeTopViewStatusBarHeightMarginTop(Context context, View v){
        try {
            if(v!=null){
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                marginLayoutParams.topMargin -= statusBarHeight;
                v.setLayoutParams(marginLayoutParams);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

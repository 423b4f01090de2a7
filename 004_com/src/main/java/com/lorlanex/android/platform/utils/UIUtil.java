/*
 * View and screen helpers: text measuring with Paint, pushing views below the status bar,
 * enlarging or clearing a child's touch area through its parent's TouchDelegate, showing and
 * hiding the keyboard, and rescaling display density so a fixed design width fills the screen. The
 * density methods share two static fields that hold the density captured before the first rewrite.
 * getDefaultWidth is passed that captured value and isLargeScreen reads it once set, so their dp
 * sizes stay based on the device's own density after the live values change.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public class UIUtil {

    /**
     * Returns the width of the tight glyph bounds from Paint.getTextBounds, not the advance width.
     * Null or empty text gives 0 without touching the paint.
     */
    public static int getTextWidth(String str, Paint paint) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * Same measurement, but it fills the caller's Rect so that a drawing loop can reuse one
     * object. The Rect's old contents are overwritten, and it is left unchanged for empty text.
     */
    public static int getTextWidth(String str, Paint paint, Rect bounds) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * Height of the same glyph bounds, so it depends on the characters: lower-case letters without
     * ascenders measure shorter than capitals.
     */
    public static int getTextHeight(String str, Paint paint, Rect bounds) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.height();
    }

    /**
     * Adds to the existing top margin, so calling this twice on one view shifts it down twice. The
     * cast needs MarginLayoutParams; if the params are another type or null, the exception is
     * caught and printed and nothing changes.
     */
    public static void addTopViewStatusBarHeightMarginTop(Context context, View view) {
        try {
            if (view != null) {
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.topMargin += statusBarHeight;
                view.setLayoutParams(marginLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addTopViewStatusBarHeightPaddingTop(Context context, View view) {
        try {
            if (view != null) {
                int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // Only a fixed height is grown, so the area below the added padding keeps its
                    // old size. MATCH_PARENT and WRAP_CONTENT are negative and are left as they
                    // are.
                    if (layoutParams.height > 0) {
                        layoutParams.height += statusBarHeight;
                        view.setLayoutParams(layoutParams);
                    }
                }
                // Padding is added to the current value on every call, so repeated calls stack.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param view
     * @param top top、bottom、left、right 为各方向扩展的像素值
     */
    public static void expandViewTouchDelegate(final View view, int top, int bottom, int left, int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // This runs posted to the parent, after the pending layout pass, so getHitRect
                // returns real bounds in the parent's coordinates. For example, a hit rect of
                // (100, 200, 148, 248) with 20 on every side becomes (80, 180, 168, 268). A parent
                // holds a single TouchDelegate, so this replaces any earlier one.
                try {
                    Rect bounds = new Rect();
                    view.setEnabled(true);
                    view.getHitRect(bounds);

                    bounds.top -= top;
                    bounds.bottom += bottom;
                    bounds.left -= left;
                    bounds.right += right;

                    TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                    if (View.class.isInstance(view.getParent())) {
                        ((View) view.getParent()).setTouchDelegate(touchDelegate);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void restoreViewTouchDelegate(final View view) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // An empty rectangle contains no point, so this delegate never takes a touch and
                // the child goes back to its own bounds. It is posted too, so it runs after an
                // expand call posted earlier on the same parent.
                Rect bounds = new Rect();
                bounds.setEmpty();
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Density and scaledDensity captured from the application before the first rewrite. A value of
     * 0 means nothing has been captured yet, since a real density is positive.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    /**
     * Skips activities that request landscape. Example: a portrait phone 1080 pixels wide with
     * original density 3 is 360 dp wide, below 480, so the design width is 375. Then targetDensity
     * = 1080 / 375 = 2.88; with an original scaledDensity of 3.3 the scaled value is 2.88 × 1.1 =
     * 3.168, and densityDpi is (int) 460.8 = 460.
     */
    public static void setCustomDensity(Activity activity, final Application application) {

        final int requestOrien = activity.getRequestedOrientation();
        if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            // Registered only on the first capture, so the callback is added once per process and
            // refreshes the scaled density when the font scale changes.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        final float targetDensity = appDisplayMetrics.widthPixels / getDefaultWidth(activity, appDisplayMetrics, sNonCompatDensity);
        // Keeps the font-scale ratio, scaledDensity over density, under the new density.
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        final int targetDensityDpi = (int) (targetDensity * 160);

        // Both the application's and the activity's DisplayMetrics are rewritten, so resources
        // loaded through either context use the same density.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.density = targetDensity;
    }

    /**
     * Works like the two-argument overload, except that the caller gives the design width
     * directly. It must be positive for the division to give a usable density.
     */
    public static void setCustomDensity(Activity activity, final Application application, float design_width) {

        final int requestOrien = activity.getRequestedOrientation();
        if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        final float targetDensity = appDisplayMetrics.widthPixels / design_width;
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        final int targetDensityDpi = (int) (targetDensity * 160);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.density = targetDensity;
    }

    /**
     * Converts the screen to dp with the given original density. It returns 750 when the short
     * side is at least 480 and the long side at least 600, and 375 otherwise, in either
     * orientation; the initial 0 is always replaced. Example: 1920 × 1200 pixels at density 2 is
     * 960 × 600 dp in landscape, so the result is 750.
     */
    private static float getDefaultWidth(Activity activity, DisplayMetrics displayMetrics, float density) {
        float defWidth = 0;
        float screenWidtd = displayMetrics.widthPixels / density;
        float screenHeight = displayMetrics.heightPixels / density;

        //横屏
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            //平板设备
            if (screenHeight >= 480 && screenWidtd >= 600) defWidth = 750;
            else //非平板
                defWidth = 375;
        } else //竖屏
        {
            //平板设备
            if (screenWidtd >= 480 && screenHeight >= 600) defWidth = 750;
            else //非平板
                defWidth = 375;
        }
        return defWidth;
    }

    /**
     * Uses the same thresholds as getDefaultWidth. Before any density rewrite it uses the live
     * density; afterwards it uses the captured original, because the live value has been rescaled.
     */
    public static boolean isLargeScreen(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dens = 0f;
        if (sNonCompatDensity == 0) {
            dens = displayMetrics.density;
        } else {
            dens = sNonCompatDensity;
        }
        float screenWidtd = displayMetrics.widthPixels / dens;
        float screenHeight = displayMetrics.heightPixels / dens;

        //横屏
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            //平板设备
            if (screenHeight >= 480 && screenWidtd >= 600) {
                return true;
            } else //非平板
            {
                return false;
            }
        } else //竖屏
        {
            //平板设备
            if (screenWidtd >= 480 && screenHeight >= 600) {
                return true;
            } else //非平板
            {
                return false;
            }
        }
    }

    public static void showKeyBoard(Context mContext, View editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // hideKeyBoard.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyBoard(Context mContext, View editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the view's window token; flags of 0 attach no condition to hiding.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}

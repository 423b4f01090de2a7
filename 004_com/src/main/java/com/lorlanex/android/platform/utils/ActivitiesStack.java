/*
 * Tracks activities in one process-wide instance as they are created and destroyed.
 * onCreateActivity keeps weak references to the newest activity and, when its class name matches
 * the given home name, to the home activity. It also appends the class name to a list that
 * onDestroyActivity trims, and isActivityLaunched reads that list. When storing is enabled, the
 * activity objects are also held strongly in a second list.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivitiesStack {

    /**
     * These are weak references, so keeping them does not stop the activities from being garbage
     * collected, and the getters return null once they are.
     */
    private WeakReference<Activity> lastCreateActivityRef;
    private WeakReference<Activity> homeActivityRef;

    /**
     * Holds one class name for each created activity that is not yet destroyed; duplicates stay,
     * so two live instances of one class give two entries.
     */
    private final CopyOnWriteArrayList<String> activityListClassName;

    /**
     * Holds strong references and is filled only while storing is enabled, so each stored activity
     * stays reachable until onDestroyActivity removes it.
     */
    private final CopyOnWriteArrayList<Activity> mActivityArrayList = new CopyOnWriteArrayList<>();

    private boolean enableStoreActivity = false;

    /**
     * 是否存储Activity
     *
     * @param enableStoreActivity 如果打开内存存储Activity会有泄漏风险
     */
    public void setEnableStoreActivity(boolean enableStoreActivity) {
        this.enableStoreActivity = enableStoreActivity;
    }

    private ActivitiesStack() {
        activityListClassName = new CopyOnWriteArrayList<>();
    }

    // 持有 HomeActivity、最后创建的Activity的弱引用对象
    private static final class SingletonHolder {
        /**
         * The instance is created when getInstance first touches the holder class, and class
         * initialization makes that creation thread-safe.
         */
        private static final ActivitiesStack INSTANCE = new ActivitiesStack();
    }

    public static ActivitiesStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void onCreateActivity(Activity activity, String homeActivityClassName) {
        if (lastCreateActivityRef != null) {
            // Clearing drops only this holder's link; the earlier activity itself is left
            // untouched.
            lastCreateActivityRef.clear();
        }
        lastCreateActivityRef = new WeakReference<>(activity);

        String className = activity.getClass().getName();
        activityListClassName.add(className);

        if (isHomeActivityName(className, homeActivityClassName)) {
            if (homeActivityRef != null) {
                homeActivityRef.clear();
            }
            homeActivityRef = new WeakReference<>(activity);
        }

        // The flag is read separately at create and at destroy, so changing it in between changes
        // which activities get stored or removed.
        if (enableStoreActivity) {
            mActivityArrayList.add(activity);
        }
    }

    /**
     * 可能不是启动第一个Activity
     */
    @Nullable
    @CheckResult
    public Activity getLastCreateActivity() {
        if (lastCreateActivityRef != null) {
            return lastCreateActivityRef.get();
        }
        return null;
    }

    @Nullable
    @CheckResult
    public Activity getHomeActivity() {
        if (homeActivityRef != null) {
            return homeActivityRef.get();
        }
        return null;
    }

    public void onDestroyActivity(Activity activity) {
        // remove drops only the first matching name, so isActivityLaunched stays true for a class
        // until each of its instances is destroyed.
        activityListClassName.remove(activity.getClass().getName());

        if (enableStoreActivity) {
            mActivityArrayList.remove(activity);
        }
    }

    /**
     * Returns the live list itself; iterating it walks a snapshot, so concurrent create or destroy
     * calls do not make the iteration throw.
     */
    public CopyOnWriteArrayList<Activity> getActivityArrayList() {
        return mActivityArrayList;
    }

    public boolean isHomeActivityName(String className, String homeActivityClassName) {
        return TextUtils.equals(className, homeActivityClassName);
    }

    /**
     * 判断指定Activity(不同于单例模式，不带参数，无歧义)是否已被create
     * <p>
     * 注意：经典的异步事务问题，调用此方法存在并发问题隐患，此方法的调用者需要考虑如何保证线程安全
     * </p>
     */
    public boolean isActivityLaunched(String activityClassName) {
        if (activityListClassName.size() > 0) {
            for (String className : activityListClassName) {
                if (TextUtils.equals(className, activityClassName)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.lorlanex.android.platform.widgets.viewpager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer with activity-style hooks. Add it with
 * {@code lifecycleOwner.getLifecycle().addObserver(observer)}; ON_START, ON_RESUME, ON_PAUSE and
 * ON_DESTROY are forwarded to {@link #onActivityStart()}, {@link #onActivityResume()},
 * {@link #onActivityPause()} and {@link #onActivityDestory()}.
 */
public abstract class MyLifeCycleObserver implements DefaultLifecycleObserver {

    public MyLifeCycleObserver() {
    }

    /** ON_START. Does nothing by default. */
    public void onActivityStart() {
    }

    /** ON_RESUME. */
    public abstract void onActivityResume();

    /** ON_PAUSE. */
    public abstract void onActivityPause();

    /** ON_DESTROY. Does nothing by default. */
    public void onActivityDestory() {
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        onActivityStart();
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        onActivityResume();
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        onActivityPause();
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        onActivityDestory();
    }
}

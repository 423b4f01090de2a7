/*
 * Base Application that stores its own instance in a static field from the constructor, so get()
 * returns it anywhere once the app object exists.
 */
package com.lorlanex.android.base.module;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

public abstract class AbsApp extends MultiDexApplication {
    private static Application sApplication;


    public static final Application get() {
        return sApplication;
    }

    public AbsApp() {
        sApplication = this;
    }



    @Override
    public void onCreate() {
        super.onCreate();

    }




}

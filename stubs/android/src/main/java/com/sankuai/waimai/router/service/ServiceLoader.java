// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.service;

import android.util.Log;

import com.sankuai.waimai.router.core.Debugger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementations registered per interface and key (the generated ServiceInit_* classes call
 * {@link #put}). Instances are made with the implementation's no-argument constructor; singletons
 * are made once per implementation class and then reused.
 */
public final class ServiceLoader<I> {
    private static final String TAG = "ServiceLoader";

    private static final Map<Class<?>, ServiceLoader<?>> sLoaders = new HashMap<>();
    private static final Map<Class<?>, Object> sSingletons = new HashMap<>();

    private static final class Entry {
        final Class<?> implClass;
        final boolean singleton;

        Entry(Class<?> implClass, boolean singleton) {
            this.implClass = implClass;
            this.singleton = singleton;
        }
    }

    private final Class<I> mInterface;
    /** Key to implementation, in registration order; a later put under the same key replaces. */
    private final Map<String, Entry> mEntries = new LinkedHashMap<>();

    private ServiceLoader(Class<I> iface) {
        mInterface = iface;
    }

    /**
     * Registers implClass for iface under key.
     *
     * @throws IllegalArgumentException if an argument is null or implClass does not implement iface
     */
    public static void put(Class<?> iface, String key, Class<?> implClass, boolean singleton) {
        if (iface == null || key == null || implClass == null) {
            throw new IllegalArgumentException("ServiceLoader.put: null argument");
        }
        if (!iface.isAssignableFrom(implClass)) {
            throw new IllegalArgumentException(implClass.getName() + " does not implement " + iface.getName());
        }
        ServiceLoader<?> loader = load(iface);
        synchronized (loader.mEntries) {
            loader.mEntries.put(key, new Entry(implClass, singleton));
        }
    }

    /** The loader for iface (empty if nothing was registered for it). Never null. */
    @SuppressWarnings("unchecked")
    public static <T> ServiceLoader<T> load(Class<T> iface) {
        if (iface == null) {
            throw new IllegalArgumentException("ServiceLoader.load: null interface");
        }
        synchronized (sLoaders) {
            ServiceLoader<T> loader = (ServiceLoader<T>) sLoaders.get(iface);
            if (loader == null) {
                loader = new ServiceLoader<>(iface);
                sLoaders.put(iface, loader);
            }
            return loader;
        }
    }

    /** An instance of the implementation registered under key, or null (none, or it failed to build). */
    @SuppressWarnings("unchecked")
    public <T extends I> T get(String key) {
        Entry entry;
        synchronized (mEntries) {
            entry = key == null ? null : mEntries.get(key);
        }
        return entry == null ? null : (T) instance(entry);
    }

    /** One instance per registered key, in registration order, skipping any that failed to build. */
    public List<I> getAll() {
        List<Entry> entries;
        synchronized (mEntries) {
            entries = new ArrayList<>(mEntries.values());
        }
        List<I> result = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            I service = instance(entry);
            if (service != null) {
                result.add(service);
            }
        }
        return Collections.unmodifiableList(result);
    }

    private I instance(Entry entry) {
        try {
            if (!entry.singleton) {
                return mInterface.cast(create(entry.implClass));
            }
            synchronized (sSingletons) {
                Object service = sSingletons.get(entry.implClass);
                if (service == null) {
                    service = create(entry.implClass);
                    sSingletons.put(entry.implClass, service);
                }
                return mInterface.cast(service);
            }
        } catch (Exception | LinkageError e) {
            if (Debugger.isEnableDebug()) {
                Log.w(TAG, "cannot create " + entry.implClass.getName(), e);
            }
            return null;
        }
    }

    private static Object create(Class<?> implClass) throws Exception {
        Constructor<?> constructor = implClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}

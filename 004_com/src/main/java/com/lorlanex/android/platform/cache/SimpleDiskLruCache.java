package com.lorlanex.android.platform.cache;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * A small string cache on disk (least recently used first out), one file per key, in the app's
 * cache folder. Keys are the callers' own ("key_home_course_<id>"). Errors read as a miss.
 */
public class SimpleDiskLruCache {

    private static final long MAX_SIZE = 10 * 1024 * 1024;
    private static SimpleDiskLruCache sInstance;

    private final DiskLruCache mCache;

    private SimpleDiskLruCache(DiskLruCache cache) {
        mCache = cache;
    }

    public static synchronized SimpleDiskLruCache newInstance(Context context) {
        if (sInstance == null) {
            DiskLruCache cache = null;
            try {
                cache = DiskLruCache.open(new File(context.getCacheDir(), "simple_disk_cache"), 1, 1, MAX_SIZE);
            } catch (IOException ignored) {
                // no cache: every read misses and writes are dropped
            }
            sInstance = new SimpleDiskLruCache(cache);
        }
        return sInstance;
    }

    private static String toKey(String key) {
        return key.toLowerCase().replaceAll("[^a-z0-9_-]", "_");
    }

    public boolean contains(String key) {
        return getString(key) != null;
    }

    public String getString(String key) {
        if (mCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = mCache.get(toKey(key));
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            return null;
        }
    }

    public void set(String key, String value) {
        if (mCache == null || value == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mCache.edit(toKey(key));
            if (editor != null) {
                editor.set(0, value);
                editor.commit();
            }
        } catch (IOException ignored) {
            // a failed write leaves the old value
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }
}

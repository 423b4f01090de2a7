// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The route table: scheme + host + path to an activity class name and its interceptors.
 * An empty (or null) scheme or host means the handler's default, which is "" for the one held by
 * Router, so a route registered as ("", "", "/x") matches the URI "/x".
 *
 * <p>Routes come from UriAnnotationInit_*.init(handler), called by the app, and also from every
 * IUriAnnotationInit that ServiceInit_*.init() put into ServiceLoader: those are run once each,
 * before the next request is handled. Registering a route again replaces it.
 */
public class UriAnnotationHandler {
    private static final String TAG = "UriAnnotationHandler";

    private static final class Route {
        final String className;
        final boolean exported;
        final UriInterceptor[] interceptors;

        Route(String className, boolean exported, UriInterceptor[] interceptors) {
            this.className = className;
            this.exported = exported;
            this.interceptors = interceptors;
        }
    }

    private final String mDefaultScheme;
    private final String mDefaultHost;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Set<String> mRunInits = new HashSet<>();

    public UriAnnotationHandler() {
        this("", "");
    }

    public UriAnnotationHandler(String defaultScheme, String defaultHost) {
        mDefaultScheme = defaultScheme == null ? "" : defaultScheme;
        mDefaultHost = defaultHost == null ? "" : defaultHost;
    }

    /**
     * Maps scheme/host/path to the activity named className. exported is kept but not checked:
     * all requests come from inside the app.
     */
    public void register(String scheme, String host, String path, String className,
                         boolean exported, UriInterceptor... interceptors) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("UriAnnotationHandler.register: no class name for " + path);
        }
        UriInterceptor[] copy = interceptors == null ? new UriInterceptor[0] : interceptors.clone();
        synchronized (mRoutes) {
            mRoutes.put(key(scheme, host, path), new Route(className, exported, copy));
        }
    }

    /** The class name registered for uri, or null. */
    public String getTargetClassName(Uri uri) {
        Route route = find(uri);
        return route == null ? null : route.className;
    }

    /**
     * Runs the request: 404 if no route matches; otherwise the route's interceptors in order, then
     * the activity is started and the request completes with 200 (or 403/404/500 if that throws).
     */
    public void handle(final UriRequest request) {
        Route route = find(request.getUri());
        if (route == null) {
            request.complete(UriResult.CODE_NOT_FOUND);
            return;
        }
        proceed(request, route, 0);
    }

    private void proceed(final UriRequest request, final Route route, final int index) {
        if (request.isCompleted()) {
            return;
        }
        int i = index;
        while (i < route.interceptors.length && route.interceptors[i] == null) {
            i++;
        }
        if (i >= route.interceptors.length) {
            startActivity(request, route);
            return;
        }
        final int next = i + 1;
        final AtomicBoolean used = new AtomicBoolean();
        UriCallback callback = new UriCallback() {
            @Override
            public void onNext() {
                if (used.compareAndSet(false, true)) {
                    proceed(request, route, next);
                }
            }

            @Override
            public void onComplete(int resultCode) {
                if (used.compareAndSet(false, true)) {
                    request.complete(resultCode);
                }
            }
        };
        try {
            route.interceptors[i].intercept(request, callback);
        } catch (RuntimeException e) {
            log("interceptor failed for " + request.getUri(), e);
            callback.onComplete(UriResult.CODE_ERROR);
        }
    }

    private void startActivity(UriRequest request, Route route) {
        Context context = request.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, route.className);
        Bundle extras = request.getField(Bundle.class, DefaultUriRequest.FIELD_INTENT_EXTRA, null);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Integer flags = request.getField(Integer.class, DefaultUriRequest.FIELD_INTENT_FLAGS, null);
        if (flags != null) {
            intent.setFlags(flags);
        }
        if (!(context instanceof Activity)) {
            // Android refuses to start an activity from a non-Activity context without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Integer requestCode = request.getField(Integer.class, DefaultUriRequest.FIELD_REQUEST_CODE, null);
        int code;
        try {
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            code = UriResult.CODE_SUCCESS;
        } catch (ActivityNotFoundException e) {
            log("activity not found: " + route.className, e);
            code = UriResult.CODE_NOT_FOUND;
        } catch (SecurityException e) {
            log("not allowed: " + route.className, e);
            code = UriResult.CODE_FORBIDDEN;
        } catch (RuntimeException e) {
            log("cannot start " + route.className, e);
            code = UriResult.CODE_ERROR;
        }
        request.complete(code);
    }

    private Route find(Uri uri) {
        if (uri == null) {
            return null;
        }
        runRegisteredInits();
        synchronized (mRoutes) {
            return mRoutes.get(key(uri.getScheme(), uri.getHost(), uri.getPath()));
        }
    }

    /** Runs, once per class, each IUriAnnotationInit that a ServiceInit_* put into ServiceLoader. */
    private void runRegisteredInits() {
        for (IUriAnnotationInit init : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
            boolean first;
            synchronized (mRunInits) {
                first = mRunInits.add(init.getClass().getName());
            }
            if (first) {
                init.init(this);
            }
        }
    }

    private String key(String scheme, String host, String path) {
        String s = scheme == null || scheme.isEmpty() ? mDefaultScheme : scheme;
        String h = host == null || host.isEmpty() ? mDefaultHost : host;
        String p = path == null ? "" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return s.toLowerCase() + "://" + h.toLowerCase() + p;
    }

    private static void log(String message, Throwable e) {
        if (Debugger.isEnableDebug()) {
            Log.w(TAG, message, e);
        }
    }
}

// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

/**
 * Entry points. The app fills the route table once, e.g. in Application.onCreate:
 * <pre>
 *   ServiceInit_xxx.init();                                            // each one
 *   new UriAnnotationInit_xxx().init(Router.getUriAnnotationHandler()); // each one (optional:
 *                                    // those put into ServiceLoader by a ServiceInit run anyway)
 *   Router.setGlobalOnCompleteListener(CustomOnCompleteListener.INSTANCE); // optional
 * </pre>
 */
public final class Router {
    private static final UriAnnotationHandler sHandler = new UriAnnotationHandler();
    private static volatile OnCompleteListener sGlobalOnCompleteListener;

    private Router() {
    }

    /** The route table that UriAnnotationInit_*.init(handler) registers into. */
    public static UriAnnotationHandler getUriAnnotationHandler() {
        return sHandler;
    }

    /** Told about every request after the request's own listener; null to clear. */
    public static void setGlobalOnCompleteListener(OnCompleteListener listener) {
        sGlobalOnCompleteListener = listener;
    }

    public static OnCompleteListener getGlobalOnCompleteListener() {
        return sGlobalOnCompleteListener;
    }

    /** Same as new DefaultUriRequest(context, uri).start(). */
    public static void startUri(Context context, String uri) {
        startUri(new DefaultUriRequest(context, uri));
    }

    /** Runs the request; it completes with 400 if it has no context or URI. */
    public static void startUri(UriRequest request) {
        if (request.getContext() == null || request.getUri() == null) {
            request.complete(UriResult.CODE_BAD_REQUEST);
            return;
        }
        sHandler.handle(request);
    }

    /** An instance of the class registered for service under key, or null. */
    public static <T> T getService(Class<T> service, String key) {
        return ServiceLoader.load(service).<T>get(key);
    }

    /** One instance per key registered for service. */
    public static <T> List<T> getAllServices(Class<T> service) {
        return ServiceLoader.load(service).getAll();
    }
}

// Stand-in backend written for this project (not the real service): maps method + path to a
// handler. Handlers return the whole JSON body (usually an Envelope) and may throw StubError.
package com.lorlanex.stub;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public final class Router {

    @FunctionalInterface
    public interface Handler {
        JsonElement handle(RecordedRequest request);
    }

    private final Map<String, Handler> routes = new HashMap<>();

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    public void add(String method, String path, Handler handler) {
        String key = method + " " + normalize(path);
        if (routes.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    /** The handler for this method and path, or null. */
    Handler find(String method, String path) {
        return routes.get(method + " " + normalize(path));
    }

    /** Whether any method is served on this path (to tell 405 from 404). */
    boolean knowsPath(String path) {
        String suffix = " " + normalize(path);
        return routes.keySet().stream().anyMatch(k -> k.endsWith(suffix));
    }

    /** Leading slash, single slashes, no trailing slash. */
    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}

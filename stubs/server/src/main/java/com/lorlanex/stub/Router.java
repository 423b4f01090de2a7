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

    /** Serves a file's bytes for a GET path under a prefix, or null when there is no such file. */
    @FunctionalInterface
    public interface FileHandler {
        byte[] file(String name);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, FileHandler> files = new HashMap<>();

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

    /** Files under prefix (GET prefix/name), answered as bytes. */
    public void files(String prefix, FileHandler handler) {
        files.put(normalize(prefix) + "/", handler);
    }

    /** The bytes of the file at this GET path, or null. */
    byte[] file(String method, String path) {
        String p = normalize(path);
        for (Map.Entry<String, FileHandler> e : files.entrySet()) {
            if ("GET".equals(method) && p.startsWith(e.getKey())) {
                return e.getValue().file(p.substring(e.getKey().length()));
            }
        }
        return null;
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

// Stand-in backend written for this project (not the real service): one loopback HTTP server that
// answers for every backend host the app's Retrofit services name. It ignores the Host header,
// routes by method + path, reads query and form parameters, answers JSON, holds its data in a JSON
// file (see Store) and remembers the last requests for tests in the same JVM.
package com.lorlanex.stub;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    public static final int DEFAULT_PORT = 8089;
    /** How many of the latest requests requests() keeps. */
    public static final int MAX_RECORDED = 500;

    private final Store store;
    private final Router router = new Router();
    private final Deque<RecordedRequest> recorded = new ArrayDeque<>();
    private HttpServer server;

    /** Data file from property stub.data, else stub-server-data.json in the system temp dir. */
    public StubServer() {
        this(defaultDataFile());
    }

    public StubServer(Path dataFile) {
        this.store = new Store(dataFile);
        for (RouteSet routes : routeSets()) {
            routes.register(router, store);
        }
    }

    /** Every app area's routes; a new area adds its RouteSet here. */
    private static List<RouteSet> routeSets() {
        return List.of(new StudyCenterRoutes(), new HighAvailableRoutes(), new AccountRoutes(), new WechatSaleRoutes(),
                new EBookRoutes(), new LiveRoutes());
    }

    public static Path defaultDataFile() {
        String p = System.getProperty("stub.data");
        return p != null && !p.isBlank()
                ? Paths.get(p)
                : Paths.get(System.getProperty("java.io.tmpdir"), "stub-server-data.json");
    }

    /** Loads the data and listens on 127.0.0.1:port (0 picks a free port). */
    public synchronized StubServer start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started on " + url());
        }
        store.load();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The data held; tests may read it, or reset() it to the seed. */
    public Store store() {
        return store;
    }

    /** The latest requests received, oldest first (at most MAX_RECORDED). */
    public List<RecordedRequest> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The latest requests to this path (any method), oldest first. */
    public List<RecordedRequest> requests(String path) {
        String p = Router.normalize(path);
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : requests()) {
            if (Router.normalize(r.path()).equals(p)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        synchronized (recorded) {
            recorded.clear();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            RecordedRequest request = read(exchange);
            synchronized (recorded) {
                recorded.addLast(request);
                while (recorded.size() > MAX_RECORDED) {
                    recorded.removeFirst();
                }
            }
            byte[] file;
            synchronized (store) {
                file = router.file(request.method(), request.path());
            }
            if (file != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            int httpStatus = 200;
            JsonElement body;
            Router.Handler handler = router.find(request.method(), request.path());
            if (handler == null) {
                boolean otherMethod = router.knowsPath(request.path());
                httpStatus = otherMethod ? 405 : 404;
                body = Envelope.fail(httpStatus, (otherMethod ? "method not allowed: " : "no such endpoint: ")
                        + request.method() + " " + request.path());
            } else {
                try {
                    synchronized (store) {
                        body = handler.handle(request);
                    }
                } catch (StubError e) {
                    body = Envelope.fail(e.code(), e.getMessage());
                } catch (RuntimeException e) {
                    httpStatus = 500;
                    body = Envelope.fail(500, "stub error: " + e);
                }
            }
            byte[] bytes = Store.COMPACT.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static RecordedRequest read(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, List<String>> form = contentType != null
                && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")
                ? decode(body) : Map.of();
        // The request target may be origin-form (/path?q) or, through a proxy, absolute-form
        // (http://api.example/path?q); either way only the path and query are used.
        URI uri = exchange.getRequestURI();
        String target = uri.getScheme() != null ? uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "")
                : uri.toString();
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        String rawQuery = q < 0 ? null : target.substring(q + 1);
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        return new RecordedRequest(System.currentTimeMillis(), exchange.getRequestMethod().toUpperCase(),
                path, decode(rawQuery), form, exchange.getRequestHeaders(), body);
    }

    private static Map<String, List<String>> decode(String encoded) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    /** Starts on the port from args[0], else property stub.port, else 8089; runs until killed. */
    public static void main(String[] args) {
        String p = args.length > 0 ? args[0] : System.getProperty("stub.port", String.valueOf(DEFAULT_PORT));
        StubServer stub = new StubServer().start(Integer.parseInt(p.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("stub server listening on " + stub.url() + " (data: " + stub.store().file() + ")");
    }
}

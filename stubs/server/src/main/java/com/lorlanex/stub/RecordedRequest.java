// Stand-in backend written for this project (not the real service): one request as received,
// kept so tests in the same JVM can see what the app sent, and handed to route handlers with
// small parameter readers. Maps are unmodifiable; header names are matched case-insensitively.
package com.lorlanex.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RecordedRequest {

    private final long receivedAt;
    private final String method;
    private final String path;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form;
    private final Map<String, List<String>> headers;
    private final String body;

    RecordedRequest(long receivedAt, String method, String path, Map<String, List<String>> query,
                    Map<String, List<String>> form, Map<String, List<String>> headers, String body) {
        this.receivedAt = receivedAt;
        this.method = method;
        this.path = path;
        this.query = freeze(query, false);
        this.form = freeze(form, false);
        this.headers = freeze(headers, true);
        this.body = body;
    }

    public long receivedAt() {
        return receivedAt;
    }

    public String method() {
        return method;
    }

    /** The decoded request path, e.g. /comment/v1/popComment (the Host is not kept). */
    public String path() {
        return path;
    }

    public Map<String, List<String>> query() {
        return query;
    }

    /** Fields of an application/x-www-form-urlencoded body; empty for other bodies. */
    public Map<String, List<String>> form() {
        return form;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The raw body as UTF-8 text ("" when none). */
    public String body() {
        return body;
    }

    public String query(String name) {
        return first(query, name);
    }

    public String form(String name) {
        return first(form, name);
    }

    public String header(String name) {
        return first(headers, name);
    }

    /** A form field if sent, else a query parameter, else null. */
    public String param(String name) {
        String v = form(name);
        return v != null ? v : query(name);
    }

    /** A required long parameter; StubError 400 if missing or not a number. */
    public long longParam(String name) {
        Long v = optLong(name);
        if (v == null) {
            throw new StubError(StubError.BAD_PARAM, "missing parameter " + name);
        }
        return v;
    }

    public Long optLong(String name) {
        String v = param(name);
        if (v == null || v.isBlank()) {
            return null;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new StubError(StubError.BAD_PARAM, "parameter " + name + " is not a number: " + v);
        }
    }

    public int intParam(String name) {
        return Math.toIntExact(longParam(name));
    }

    public Integer optInt(String name) {
        Long v = optLong(name);
        return v == null ? null : Math.toIntExact(v);
    }

    /** A required, non-blank string parameter. */
    public String stringParam(String name) {
        String v = param(name);
        if (v == null || v.isBlank()) {
            throw new StubError(StubError.BAD_PARAM, "missing parameter " + name);
        }
        return v;
    }

    @Override
    public String toString() {
        return method + " " + path + " query=" + query + " form=" + form;
    }

    private static String first(Map<String, List<String>> map, String name) {
        List<String> values = map.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> freeze(Map<String, List<String>> in, boolean caseInsensitive) {
        Map<String, List<String>> out = caseInsensitive
                ? new TreeMap<>(String.CASE_INSENSITIVE_ORDER) : new LinkedHashMap<>();
        if (in != null) {
            in.forEach((k, v) -> out.put(k, List.copyOf(v)));
        }
        return Collections.unmodifiableMap(out);
    }
}

// Stand-in backend written for this project (not the real service): builds the app's response
// envelopes. The main one is {"status":{"code":0,"msg":"..."},"data":...} (success when code is 0,
// as BaseRes reads it); the admin one is {"code":0,"message":"...","data":...} (AdminApiBaseRes).
package com.lorlanex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class Envelope {

    private Envelope() {
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("status", status(0, "ok"));
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    public static JsonObject ok(boolean data) {
        return ok(new JsonPrimitive(data));
    }

    public static JsonObject ok(Number data) {
        return ok(new JsonPrimitive(data));
    }

    public static JsonObject ok(String data) {
        return ok(data == null ? JsonNull.INSTANCE : new JsonPrimitive(data));
    }

    /** A failing envelope: no data, the status carries the code and message. */
    public static JsonObject fail(int code, String msg) {
        JsonObject body = new JsonObject();
        body.add("status", status(code, msg));
        return body;
    }

    public static JsonObject adminOk(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "ok");
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    public static JsonObject adminFail(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        return status;
    }
}

// Stand-in backend written for this project (not the real service): the HTTP-DNS server the
// high-availability module asks (GET /host2allip) and the check URL its answers name. Data lives
// in the store's "highAvailable" section: "hosts" (host, iplist, checkopt{check_url, check_val})
// and "check" (the body the check URL answers). "@PORT@" in a check_url becomes this server's port.
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HighAvailableRoutes implements RouteSet {

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/host2allip", this::host2allip);
        r.get("/ha/check", req -> ha().getAsJsonObject("check").deepCopy());
    }

    /** {"hosts":[...]} for host _p; _auth must be md5(_p + "|" + _t) in lower-case hex, else code 401. */
    private JsonElement host2allip(RecordedRequest req) {
        String t = req.stringParam("_t");
        String host = req.stringParam("_p");
        String auth = req.stringParam("_auth");
        if (!md5(host + "|" + t).equalsIgnoreCase(auth)) {
            throw new StubError(StubError.NOT_LOGGED_IN, "bad _auth");
        }
        String hostHeader = req.header("Host");
        String port = hostHeader != null && hostHeader.contains(":")
                ? hostHeader.substring(hostHeader.lastIndexOf(':') + 1) : "80";
        JsonArray hosts = new JsonArray();
        for (JsonElement e : ha().getAsJsonArray("hosts")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("host").getAsString().equalsIgnoreCase(host)) {
                JsonObject copy = h.deepCopy();
                JsonObject opt = copy.getAsJsonObject("checkopt");
                if (opt != null && opt.has("check_url")) {
                    opt.addProperty("check_url", opt.get("check_url").getAsString().replace("@PORT@", port));
                }
                hosts.add(copy);
            }
        }
        JsonObject out = new JsonObject();
        out.add("hosts", hosts);
        return out;
    }

    private JsonObject ha() {
        return store.section("highAvailable");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

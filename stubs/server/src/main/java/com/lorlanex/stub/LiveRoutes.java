// Stand-in backend written for this project (not the real service): the live routes — the
// share-code authority check (IServerApi, https://api.example) and the live subscribe
// (IOtherjApi, https://japi.example). Data lives in the store's "live" section: "lives" (liveId
// and the official account's sale code shown after subscribing) and "subscriptions" (uid -> the
// liveIds the user subscribed to). Both routes need a known token, else code 401.
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.lorlanex.stub.Envelope.ok;

public final class LiveRoutes implements RouteSet {

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/mobile/v2/live/checkAuthority", this::checkAuthority);
        r.post("/live/v1/subscribe", this::subscribe);
    }

    /** A purchase check: nothing is bought here, so the answer is always "not authorised". */
    private JsonElement checkAuthority(RecordedRequest req) {
        store.userByToken(req.param("edu24ol_token"));
        req.longParam("clsId");
        return ok(false);
    }

    /** Adds the live to the user's subscriptions (once) and answers the live's sale code, or no data. */
    private JsonElement subscribe(RecordedRequest req) {
        long uid = store.userByToken(req.param("edu24ol_token")).get("uid").getAsLong();
        int liveId = req.intParam("liveId");
        JsonObject live = null;
        for (JsonElement e : live().getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("liveId").getAsInt() == liveId) {
                live = e.getAsJsonObject();
            }
        }
        if (live == null) {
            throw new StubError(StubError.NOT_FOUND, "no such live: " + liveId);
        }
        JsonObject subscriptions = live().getAsJsonObject("subscriptions");
        String key = String.valueOf(uid);
        if (!subscriptions.has(key)) {
            subscriptions.add(key, new JsonArray());
        }
        JsonArray mine = subscriptions.getAsJsonArray(key);
        if (!mine.contains(new JsonPrimitive(liveId))) {
            mine.add(liveId);
            store.save();
        }
        JsonElement sale = live.get("officialAccount");
        return ok(sale == null ? JsonNull.INSTANCE : sale.deepCopy());
    }

    private JsonObject live() {
        return store.section("live");
    }
}

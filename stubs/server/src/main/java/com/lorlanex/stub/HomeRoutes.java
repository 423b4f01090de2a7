// Stand-in backend written for this project (not the real service): the home page routes (the
// app server's IServerApi home calls on https://api.example, IOtherjApi's home, strategy, goods,
// recommend and live-tab calls (the home sale code is WechatSaleRoutes') on https://japi.example, IDiscoverjApi's video list,
// IKjApi's live detail). Data lives in the store's "home" section: categories, strategies by
// category, banners, ads, icons, goods, lives, recommend cards and their details, videos, and the
// strategy clicks reported. Nothing here is bought: lives keep their own isFree.
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static com.lorlanex.stub.Envelope.ok;

public final class HomeRoutes implements RouteSet {

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        // IServerApi
        r.get("/mobile/v2/category/list", req -> ok(home().getAsJsonArray("categories").deepCopy()));
        r.get("/mobile/v2/ad/list", req -> ok(byCategory("ads", req.intParam("secondCategory"))));
        r.get("/mobile/v2/banner/list", req -> ok(byCategory("banners", req.intParam("secondCategory"))));
        r.get("/mobile/v2/live/home", req -> ok(subscribed(page(byCategory("lives", req.intParam("secondCategory")), req), req)));
        r.get("/mobile/v2/goods/hot", req -> ok(page(byCategory("goods", req.intParam("secondCategory")), req)));
        r.get("/mobile/v2/activity/list", req -> ok(new JsonArray()));
        // IOtherjApi
        r.get("/mall/v1/home/strategy", this::strategies);
        r.get("/mall/v1/home/banner", req -> ok(byCategory("banners", req.intParam("secondCategory"))));
        r.get("/mall/v1/home/categoryAndIcon", this::categoryAndIcons);
        r.get("/mall/v1/home/live", req -> ok(subscribed(page(byCategory("lives", req.intParam("secondCategory")), req), req)));
        r.get("/mall/v1/home/trialGoods", req -> ok(page(goods(ids(req.intParam("secondCategory"), "trialGoodsIds")), req)));
        r.get("/mall/v2/home/goodsGroupIds", req -> ok(ids(req.intParam("secondCategory"), "excellentGoodsIds")));
        r.get("/mall/v1/home/recommend", req -> ok(categoryList("recommend", req.intParam("secondCategory"))));
        r.get("/mall/v1/home/recommendGoods", req -> ok(byCategory("goods", req.intParam("secondCategory"))));
        r.get("/mall/v1/home/floatWindow", req -> ok(first(byCategory("floatWindows", req.intParam("secondCategory")))));
        r.get("/mall/v1/goods/byIds", this::goodsByIds);
        r.get("/mall/v1/home/recommendDetail", this::recommendDetail);
        r.get("/mall/v1/live/tab", this::liveTab);
        r.post("/mall/v1/home/strategyClick", this::strategyClick);
        // IDiscoverjApi
        r.get("/discover/v1/video/paradise", this::videos);
        // IKjApi
        r.get("/live/v1/detail", req -> ok(subscribed(one(find("lives", req.longParam("id"))), req).get(0)));
    }

    private JsonObject home() {
        return store.section("home");
    }

    private static Iterable<JsonObject> objects(JsonObject parent, String name) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (parent.has(name)) {
            for (JsonElement e : parent.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The items of a list whose secondCategory is this category. */
    private JsonArray byCategory(String list, int category) {
        JsonArray out = new JsonArray();
        for (JsonObject item : objects(home(), list)) {
            if (item.has("secondCategory") && item.get("secondCategory").getAsInt() == category) {
                out.add(item.deepCopy());
            }
        }
        return out;
    }

    /** A per-category list kept under home[list][category]. */
    private JsonArray categoryList(String list, int category) {
        JsonObject byCategory = home().getAsJsonObject(list);
        String key = String.valueOf(category);
        return byCategory != null && byCategory.has(key) ? byCategory.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private JsonArray ids(int category, String list) {
        return categoryList(list, category);
    }

    private static JsonElement first(JsonArray array) {
        return array.size() > 0 ? array.get(0) : JsonNull.INSTANCE;
    }

    /** rows items from from (both optional). */
    private static JsonArray page(JsonArray all, RecordedRequest req) {
        Integer from = req.optInt("from");
        Integer rows = req.optInt("rows");
        int start = from == null ? 0 : from;
        int end = rows == null ? all.size() : Math.min(all.size(), start + rows);
        JsonArray out = new JsonArray();
        for (int i = start; i < end; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonObject find(String list, long id) {
        for (JsonObject item : objects(home(), list)) {
            if (item.get("id").getAsLong() == id) {
                return item.deepCopy();
            }
        }
        throw new StubError(StubError.NOT_FOUND, "no " + list + " id=" + id);
    }

    private static JsonArray one(JsonElement item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** Marks the lives the token's user subscribed to (LiveRoutes keeps live.subscriptions). */
    private JsonArray subscribed(JsonArray lives, RecordedRequest req) {
        String token = req.param("edu24ol_token");
        JsonObject subscriptions = store.section("live").getAsJsonObject("subscriptions");
        JsonArray mine = null;
        if (token != null && !token.isEmpty() && subscriptions != null) {
            String uid = store.userByToken(token).get("uid").getAsString();
            mine = subscriptions.getAsJsonArray(uid);
        }
        for (JsonElement live : lives) {
            JsonObject object = live.getAsJsonObject();
            if (mine != null && mine.contains(object.get("id"))) {
                object.addProperty("isSubscribe", 1);
            }
        }
        return lives;
    }

    private JsonArray goods(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(find("goods", id.getAsLong()));
        }
        return out;
    }

    private JsonElement strategies(RecordedRequest req) {
        return ok(categoryList("strategies", req.intParam("secondCategory")));
    }

    private JsonElement categoryAndIcons(RecordedRequest req) {
        JsonObject data = new JsonObject();
        data.add("cateList", categoryList("categoryEntries", req.intParam("secondCategory")));
        data.add("iconList", byCategory("icons", req.intParam("secondCategory")));
        return ok(data);
    }

    private JsonElement goodsByIds(RecordedRequest req) {
        JsonArray ids = new JsonArray();
        for (String id : req.stringParam("ids").split(",")) {
            ids.add(Long.parseLong(id.trim()));
        }
        return ok(goods(ids));
    }

    /** The detail of a recommend card by type and id: type 6 its live, 3 its topic, else its article. */
    private JsonElement recommendDetail(RecordedRequest req) {
        long id = req.longParam("id");
        int type = req.intParam("type");
        JsonObject data = new JsonObject();
        JsonArray one = new JsonArray();
        if (type == 6) {
            data.add("lives", subscribed(one(find("lives", id)), req));
        } else if (type == 3) {
            one.add(find("topics", id));
            data.add("topic", one);
        } else {
            one.add(find("articles", id));
            data.add("article", one);
        }
        return ok(data);
    }

    /** A page (1-based) of the live tab's cards, size a page. */
    private JsonElement liveTab(RecordedRequest req) {
        int page = req.intParam("page");
        int size = req.intParam("size");
        JsonArray all = new JsonArray();
        for (JsonObject live : objects(home(), "lives")) {
            JsonObject card = new JsonObject();
            card.add("id", live.get("id"));
            card.addProperty("type", 6);
            card.add("name", live.get("title"));
            card.add("liveProductId", live.get("liveProductId"));
            all.add(card);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return ok(out);
    }

    private JsonElement strategyClick(RecordedRequest req) {
        JsonObject click = new JsonObject();
        click.addProperty("strategyId", req.intParam("strategyId"));
        click.addProperty("strategyType", req.intParam("strategyType"));
        synchronized (store) {
            if (!home().has("strategyClicks")) {
                home().add("strategyClicks", new JsonArray());
            }
            home().getAsJsonArray("strategyClicks").add(click);
            store.save();
        }
        return ok(true);
    }

    /** A page of a category's videos, newest first as stored. */
    private JsonElement videos(RecordedRequest req) {
        JsonArray all = byCategory("videos", req.intParam("secondCategory"));
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("records", page(all, req));
        return ok(data);
    }
}

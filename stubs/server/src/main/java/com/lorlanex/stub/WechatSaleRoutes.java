// Stand-in backend written for this project (not the real service): the WeChat-sale routes
// (IOtherjApi's sale-code, banner and icon services on https://japi.example, IAdminApi's official
// accounts on https://adminapi.example, and the ambassador state the app's distribution service asks
// for). Data lives in the store's "wechatSale" section: teachers, banners and icons that point at a
// teacher, CRM codes with the rule that picks each (ruleType 1 by goods, 2 by exam; second category,
// terminal page, goods ids), official accounts per admin module and category, frozen ambassadors.
package com.lorlanex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.lorlanex.stub.Envelope.ok;

public final class WechatSaleRoutes implements RouteSet {

    static final int RULE_BY_GOODS = 1;

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/crm/v1/wechatsale/teacher", req -> ok(teacher(req.longParam("id"))));
        r.get("/mall/v1/banner/detail", this::banner);
        r.get("/mall/v1/icon/detail", this::icon);
        r.get("/crm/v1/microMarketing/entrance", this::entrance);
        r.get("/crm/v1/microMarketing/qrcode", req -> ok(crmCode(req)));
        r.get("/officialAccount/v1/info", this::officialAccount);
        r.get("/distribution/v1/ambassador/isFrozen", this::ambassadorFrozen);
    }

    /** A banner's title and remark with the teacher it points at. */
    private JsonElement banner(RecordedRequest req) {
        JsonObject banner = byId("banners", req.longParam("id"));
        JsonObject out = new JsonObject();
        out.add("title", banner.get("title"));
        out.add("remark", banner.get("remark"));
        out.add("teacher", teacher(banner.get("teacherId").getAsLong()));
        return ok(out);
    }

    /** An icon as it is: its url holds the id of the teacher it adds. */
    private JsonElement icon(RecordedRequest req) {
        return ok(byId("icons", req.longParam("id")).deepCopy());
    }

    /** Whether the page shows the entrance: it does when a code's rule matches the page. */
    private JsonElement entrance(RecordedRequest req) {
        JsonElement code = crmCode(req);
        JsonObject out = new JsonObject();
        out.addProperty("showEntrance", !code.isJsonNull());
        out.add("microMarketingWechat", code);
        return ok(out);
    }

    /**
     * The code whose rule matches the request (null data when none); a matching code with the id
     * sent (the one shown last) is kept. A token, when sent, must be a known user's.
     */
    private JsonElement crmCode(RecordedRequest req) {
        String token = req.query("edu24ol_token");
        if (token != null && !token.isEmpty()) {
            store.userByToken(token);
        }
        int ruleType = req.intParam("ruleType");
        int secondCategory = req.intParam("secondCategory");
        String terminalPage = req.stringParam("terminalPage");
        String resourceIds = req.query("resourceIds");
        List<String> goodsIds = Arrays.asList((resourceIds == null ? "" : resourceIds).split(","));
        Long lastId = req.optLong("id");
        JsonObject found = null;
        for (JsonElement e : ws().getAsJsonArray("crmCodes")) {
            JsonObject rule = e.getAsJsonObject().getAsJsonObject("rule");
            JsonObject code = e.getAsJsonObject().getAsJsonObject("code");
            boolean matches = rule.get("ruleType").getAsInt() == ruleType
                    && rule.get("terminalPage").getAsString().equals(terminalPage)
                    && (ruleType == RULE_BY_GOODS
                    ? rule.getAsJsonArray("goodsIds").asList().stream().anyMatch(g -> goodsIds.contains(g.getAsString()))
                    : rule.get("secondCategory").getAsInt() == secondCategory);
            if (matches && (found == null || (lastId != null && code.get("id").getAsLong() == lastId))) {
                found = code;
            }
        }
        return found == null ? JsonNull.INSTANCE : found.deepCopy();
    }

    /** The official account an admin module shows for a category (fromcategory); null data when none. */
    private JsonElement officialAccount(RecordedRequest req) {
        String module = req.stringParam("module");
        long category = req.longParam("fromcategory");
        for (JsonElement e : ws().getAsJsonArray("officialAccounts")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("module").getAsString().equals(module) && o.get("fromcategory").getAsLong() == category) {
                return ok(o.get("account").deepCopy());
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    /** Whether the user's ambassador account is frozen. */
    private JsonElement ambassadorFrozen(RecordedRequest req) {
        long uid = store.userByToken(req.query("edu24ol_token")).get("uid").getAsLong();
        for (JsonElement e : ws().getAsJsonArray("frozenAmbassadors")) {
            if (e.getAsLong() == uid) {
                return ok(true);
            }
        }
        return ok(false);
    }

    private JsonObject teacher(long id) {
        return byId("teachers", id).deepCopy();
    }

    private JsonObject byId(String list, long id) {
        for (JsonElement e : ws().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubError(StubError.NOT_FOUND, "no " + list + " id=" + id);
    }

    private JsonObject ws() {
        return store.section("wechatSale");
    }
}

// Stand-in backend written for this project (not the real service): the e-book routes (EbookApi on
// https://japi.vendor.example, EbookAdminApi on https://adminapi.vendor.example) and the book files.
// Data lives in the store's "ebook" section: goods (each with its e-books, in product groups), the
// books, and per user their notes (ebook.users["<uid>"].notes) and saved reading logs. Every route
// but the files needs a known passport (top-level "users"), else code 401.
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorlanex.stub.Envelope.adminOk;
import static com.lorlanex.stub.Envelope.ok;

public final class EBookRoutes implements RouteSet {
    /** The host the book files are named under (the app's setting points it at this server). */
    static final String FILE_HOST = "https://japi.vendor.example";

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/ebook/listByGoodsId", this::listByGoods);
        r.get("/ebook/hasEbook", req -> ok(!books(req).isEmpty()));
        r.get("/goods-siteapp/app/v1/goods-skus/ebook-list", req -> {
            JsonArray list = new JsonArray();
            books(req).forEach(list::add);
            return adminOk(list);
        });
        r.get("/goods-siteapp/app/v1/goods-skus/has-ebook",
                req -> adminOk(new com.google.gson.JsonPrimitive(!books(req).isEmpty())));
        r.get("/uc/user-note/getLastestUserNotesByObj", this::pullNotes);
        r.post("/uc/user-note/modifyUserNotes", this::modifyNotes);
        r.post("/uc/v2/study/booklog/save", this::saveBookLogs);
        r.files("/ebook/files", this::bookFile);
    }

    private JsonObject eb() {
        return store.section("ebook");
    }

    private long uid(RecordedRequest req) {
        return store.userByToken(req.param("passport")).get("uid").getAsLong();
    }

    private JsonObject user(long uid) {
        JsonObject users = child(eb(), "users");
        return child(users, String.valueOf(uid));
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private JsonObject goods(RecordedRequest req) {
        uid(req);
        long goodsId = req.longParam("goodsId");
        for (JsonElement g : eb().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The book as the app reads it (EBookResourcesInfo), with the URL of its file. */
    private JsonObject resource(long bookId) {
        for (JsonElement b : eb().getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (book.get("id").getAsLong() == bookId) {
                JsonObject info = book.deepCopy();
                info.remove("size");
                info.addProperty("downloadUrl", FILE_HOST + "/ebook/files/" + bookId + ".eb");
                return info;
            }
        }
        throw new StubError(StubError.NOT_FOUND, "no such book: " + bookId);
    }

    private List<JsonObject> books(RecordedRequest req) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject goods = goods(req);
        if (goods != null) {
            for (JsonElement group : goods.getAsJsonArray("groups")) {
                for (JsonElement id : group.getAsJsonObject().getAsJsonArray("bookIds")) {
                    list.add(resource(id.getAsLong()));
                }
            }
        }
        return list;
    }

    /** The goods' e-books in their product groups ({name, resourceList}). */
    private JsonElement listByGoods(RecordedRequest req) {
        JsonArray groups = new JsonArray();
        JsonObject goods = goods(req);
        if (goods != null) {
            for (JsonElement g : goods.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject();
                group.addProperty("name", g.getAsJsonObject().get("name").getAsString());
                JsonArray resources = new JsonArray();
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("bookIds")) {
                    resources.add(resource(id.getAsLong()));
                }
                group.add("resourceList", resources);
                groups.add(group);
            }
        }
        return ok(groups);
    }

    /** A book file: "<id>.eb", its size from the book's data, its bytes made from the id. */
    private byte[] bookFile(String name) {
        if (!name.endsWith(".eb")) {
            return null;
        }
        long id = Long.parseLong(name.substring(0, name.length() - 3));
        for (JsonElement b : eb().getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (book.get("id").getAsLong() == id) {
                byte[] unit = ("EB stand-in book " + id + "\n").getBytes(StandardCharsets.UTF_8);
                byte[] bytes = new byte[book.get("size").getAsInt()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = unit[i % unit.length];
                }
                return bytes;
            }
        }
        return null;
    }

    /**
     * The user's notes of one book changed after lastPullTime, oldest first, count at most; deleted
     * notes (operateType 3) only when needDel is 1. lastPullTime of the answer is the last one's time.
     */
    private JsonElement pullNotes(RecordedRequest req) {
        long uid = uid(req);
        long goodsId = req.longParam("goodsId");
        long objId = req.longParam("objId");
        long since = req.longParam("lastPullTime");
        int count = req.intParam("count");
        boolean needDel = Integer.valueOf(1).equals(req.optInt("needDel"));
        List<String> types = Arrays.asList(req.stringParam("noteTypeList").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonElement> e : child(user(uid), "notes").entrySet()) {
            JsonObject note = e.getValue().getAsJsonObject();
            if (note.get("goodsId").getAsLong() == goodsId && note.get("objId").getAsLong() == objId
                    && note.get("serverTime").getAsLong() > since
                    && types.contains(note.get("noteType").getAsString())
                    && (needDel || note.get("operateType").getAsInt() != 3)) {
                found.add(note);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("serverTime").getAsLong(), b.get("serverTime").getAsLong()));
        JsonArray notes = new JsonArray();
        long last = since;
        for (JsonObject note : found.subList(0, Math.min(count, found.size()))) {
            notes.add(note.deepCopy());
            last = note.get("serverTime").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.add("notes", notes);
        data.addProperty("lastPullTime", last);
        return ok(data);
    }

    /** Stores each note under its bizUuid (a later operation replaces it); answers the new pull time. */
    private JsonElement modifyNotes(RecordedRequest req) {
        long uid = uid(req);
        JsonObject user = user(uid);
        JsonObject notes = child(user, "notes");
        long now = Math.max(System.currentTimeMillis(),
                user.has("lastNoteTime") ? user.get("lastNoteTime").getAsLong() + 1 : 0);
        user.addProperty("lastNoteTime", now);
        JsonArray failed = new JsonArray();
        for (JsonElement n : JsonParser.parseString(req.stringParam("notes")).getAsJsonArray()) {
            JsonObject note = n.getAsJsonObject();
            if (!note.has("bizUuid") || note.get("bizUuid").isJsonNull()) {
                continue;
            }
            note.addProperty("serverTime", now);
            notes.add(note.get("bizUuid").getAsString(), note);
        }
        store.save();
        JsonObject data = new JsonObject();
        data.add("failedBizUuidList", failed);
        data.addProperty("lastPullTime", now);
        return ok(data);
    }

    /** Keeps the user's reading logs (bookLogs, a JSON list), replacing one saved before under its bizUuid. */
    private JsonElement saveBookLogs(RecordedRequest req) {
        long uid = uid(req);
        JsonObject logs = child(user(uid), "bookLogs");
        for (JsonElement l : JsonParser.parseString(req.stringParam("bookLogs")).getAsJsonArray()) {
            JsonObject log = l.getAsJsonObject();
            logs.add(log.get("bizUuid").getAsString(), log);
        }
        store.save();
        JsonObject data = new JsonObject();
        data.add("failedBizUuidList", new JsonArray());
        return ok(data);
    }
}

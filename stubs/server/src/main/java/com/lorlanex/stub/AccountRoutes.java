// Stand-in backend written for this project (not the real service): the account (user center)
// routes that the app's UserApiImpl posts to (JSON bodies), and the cancellation check of IApi.
// Users live in the top-level "users" (uid, token, phone, password, uName, nickname, profile
// fields, devToken, thirdBinds, a login notice); the store's "account" section holds the SMS codes issued (by
// "phone|purpose"), the profile dictionaries and the uploads. Each SMS code is also printed to the
// server's log, where a tester reads it. Answers are {"rCode":1,"rMsg":"ok","data":...}; failures
// carry an rCode above 100 (the codes the app's RegisterResult names).
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountRoutes implements RouteSet {

    static final int BAD_PARAM = 201;
    static final int WRONG_SMS_CODE = 202;
    static final int WRONG_PASSWORD = 203;
    static final int USER_NOT_EXIST = 204;
    static final int TOKEN_INVALID = 205;
    static final int PHONE_ALREADY_BOUND = 206;
    static final int THIRD_USER_NOT_BOUND = 207;

    /** WeChat's source number in third-party binds. */
    static final int SOURCE_WECHAT = 8;
    /** The notice id that makes the app ask for a new password. */
    static final String MSG_MODIFY_PASSWORD = "11001";

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern MULTIPART_TOKEN = Pattern.compile("name=\"token\"[^\\n]*\\r?\\n(?:[^\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)");

    private final SecureRandom random = new SecureRandom();
    private Store store;

    interface Handler {
        JsonElement handle(JsonObject body);
    }

    private static final class AccountError extends RuntimeException {
        final int code;

        AccountError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        uc(r, "sendSmsCode", this::sendSmsCode);
        uc(r, "smsLogin", this::smsLogin);
        uc(r, "login", this::passwordLogin);
        uc(r, "tokenLogin", this::tokenLogin);
        uc(r, "thirdLogin", this::thirdLogin);
        uc(r, "isUserExist", b -> ok(userData(userByPhone(str(b, "phone")))));
        uc(r, "bindPhone", this::bindPhone);
        uc(r, "authSmsCode", this::authSmsCode);
        uc(r, "resetPassword", this::resetPassword);
        uc(r, "updateHeader", b -> update(b, "faceUrl", str(b, "faceUrl")));
        uc(r, "updateNickName", b -> update(b, "nickname", str(b, "nickName")));
        uc(r, "updateUserInfo", this::updateUserInfo);
        uc(r, "getUserInfo", b -> ok(userInfo(authed(b))));
        uc(r, "getThirdUserInfo", this::thirdUserInfo);
        uc(r, "bindThirdUser", this::bindThirdUser);
        uc(r, "unbindThirdUser", this::unbindThirdUser);
        uc(r, "getUserAgentDicList", this::dictionaries);
        uc(r, "logOff", this::logOff);
        r.post("/uc/user/uploadImage", req -> answer(() -> uploadImage(req)));
        r.post("/uc/userCanLogoff", req -> {
            store.userByToken(req.stringParam("passport"));
            return Envelope.ok(true);
        });
    }

    private void uc(Router r, String name, Handler handler) {
        r.post("/uc/user/" + name, req -> answer(() -> {
            String body = req.body();
            return handler.handle(body == null || body.isBlank() ? new JsonObject()
                    : JsonParser.parseString(body).getAsJsonObject());
        }));
    }

    private interface Call {
        JsonElement run();
    }

    private JsonElement answer(Call call) {
        try {
            return call.run();
        } catch (AccountError e) {
            JsonObject out = new JsonObject();
            out.addProperty("rCode", e.code);
            out.addProperty("rMsg", e.getMessage());
            return out;
        }
    }

    // ---- SMS codes ----

    /** A 6-digit code for the phone given, or else the phone of uid, kept per phone and purpose. */
    private JsonElement sendSmsCode(JsonObject b) {
        String purpose = str(b, "optStr");
        if (purpose == null) {
            throw new AccountError(BAD_PARAM, "missing optStr");
        }
        String phone = str(b, "phone");
        if (phone == null) {
            phone = userByUid(lng(b, "uid")).get("phone").getAsString();
        } else if (!PHONE.matcher(phone).matches()) {
            throw new AccountError(BAD_PARAM, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes().addProperty(phone + "|" + purpose, code);
        store.save();
        // The code only goes to this log line and the store; no text message is sent to the phone,
        // unlike the real service, whose sendSmsCode delivers the code to the phone by SMS.
        System.out.println("[stub-server] SMS code for " + phone + " (" + purpose + "): " + code);
        return ok(JsonNull.INSTANCE);
    }

    /** Checks and uses up the code issued to phone for purpose. */
    private void checkCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        JsonElement issued = codes().get(key);
        if (code == null || issued == null || !issued.getAsString().equals(code)) {
            throw new AccountError(WRONG_SMS_CODE, "验证码错误");
        }
        codes().remove(key);
    }

    // ---- logins ----

    /**
     * Logs in with the phone's login code (or its bindphone code: binding a phone to a WeChat
     * user logs in with it); an unknown phone becomes a new account.
     */
    private JsonElement smsLogin(JsonObject b) {
        String phone = str(b, "phone");
        String code = str(b, "smsCode");
        if (phone != null && codes().has(phone + "|bindphone") && !codes().has(phone + "|login")) {
            checkCode(phone, "bindphone", code);
        } else {
            checkCode(phone, "login", code);
        }
        JsonObject user = findBy("phone", phone);
        boolean registered = user == null;
        if (registered) {
            user = new JsonObject();
            user.addProperty("uid", store.nextId("accountUid", 2001));
            user.addProperty("phone", phone);
            user.addProperty("uName", phone);
            user.addProperty("nickname", "学员" + phone.substring(phone.length() - 4));
            user.addProperty("isMobileVerified", 1);
            users().add(user);
        }
        return login(user, registered);
    }

    private JsonElement passwordLogin(JsonObject b) {
        String name = str(b, "uinfo");
        JsonObject user = name == null ? null : findBy("phone", name);
        if (user == null && name != null) {
            user = findBy("uName", name);
        }
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(str(b, "sha1Pwd"))) {
            throw new AccountError(WRONG_PASSWORD, "账号或密码错误");
        }
        return login(user, false);
    }

    private JsonElement tokenLogin(JsonObject b) {
        JsonObject user = userByUid(lng(b, "uid"));
        String devToken = str(b, "devToken");
        if (devToken == null || !user.has("devToken") || !user.get("devToken").getAsString().equals(devToken)) {
            throw new AccountError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return login(user, false);
    }

    private JsonElement thirdLogin(JsonObject b) {
        int source = (int) lng(b, "source");
        String openId = str(b, "openId");
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            for (JsonElement t : arr(user, "thirdBinds")) {
                JsonObject bind = t.getAsJsonObject();
                if (bind.get("source").getAsInt() == source && bind.get("openId").getAsString().equals(openId)) {
                    return login(user, false);
                }
            }
        }
        throw new AccountError(THIRD_USER_NOT_BOUND, "该微信尚未绑定账号");
    }

    /** The user's login answer, with a token and a device token issued if it has none yet. */
    private JsonElement login(JsonObject user, boolean registered) {
        if (!user.has("token") || user.get("token").isJsonNull()) {
            user.addProperty("token", "token-" + UUID.randomUUID());
        }
        if (!user.has("devToken") || user.get("devToken").isJsonNull()) {
            user.addProperty("devToken", "dev-" + UUID.randomUUID());
        }
        store.save();
        JsonObject data = userData(user);
        data.addProperty("loginReg", registered);
        if (user.has("notice")) {
            // a notice the server shows at each login (e.g. a welcome) until it is removed
            data.add("msginfo", user.get("notice").deepCopy());
        }
        if (user.has("forceModifyPassword") && user.get("forceModifyPassword").getAsBoolean()) {
            JsonObject msg = new JsonObject();
            msg.addProperty("msgID", MSG_MODIFY_PASSWORD);
            msg.addProperty("msg", "为了您的账号安全，请修改密码");
            JsonArray opts = new JsonArray();
            JsonObject opt = new JsonObject();
            opt.addProperty("opt", "修改密码");
            opt.addProperty("url", "app://account/modifyPassword?force=1");
            opts.add(opt);
            msg.add("msgopt", opts);
            data.add("msginfo", msg);
        }
        return ok(data);
    }

    // ---- phone and password ----

    /** Binds (or changes) the phone of uid, with the code sent to that phone for bindphone. */
    private JsonElement bindPhone(JsonObject b) {
        JsonObject user = userByUid(lng(b, "uid"));
        checkToken(user, str(b, "token"));
        String phone = str(b, "phone");
        JsonObject owner = phone == null ? null : findBy("phone", phone);
        if (owner != null && owner != user) {
            throw new AccountError(PHONE_ALREADY_BOUND, "该手机号已绑定其他账号，请用该手机号登录");
        }
        checkCode(phone, "bindphone", str(b, "smsCode"));
        user.addProperty("phone", phone);
        user.addProperty("isMobileVerified", 1);
        store.save();
        return ok(userData(user));
    }

    /** Checks the bindphone code sent to the user's own phone. */
    private JsonElement authSmsCode(JsonObject b) {
        JsonObject user = userByUid(lng(b, "uid"));
        checkCode(user.get("phone").getAsString(), "bindphone", str(b, "smsCode"));
        return ok(userData(user));
    }

    private JsonElement resetPassword(JsonObject b) {
        JsonObject user = userByUid(lng(b, "uid"));
        checkCode(user.get("phone").getAsString(), "resetpwd", str(b, "smsCode"));
        String password = str(b, "Sha1NewPwd");
        if (password == null) {
            throw new AccountError(BAD_PARAM, "missing password");
        }
        user.addProperty("password", password);
        user.remove("forceModifyPassword");
        store.save();
        return ok(userData(user));
    }

    private JsonElement logOff(JsonObject b) {
        JsonObject user = byToken(str(b, "token"));
        checkCode(user.get("phone").getAsString(), "userLogoff", str(b, "smsCode"));
        users().remove(user);
        store.save();
        return ok(JsonNull.INSTANCE);
    }

    // ---- profile ----

    private JsonElement update(JsonObject b, String field, String value) {
        JsonObject user = authed(b);
        user.addProperty(field, value);
        store.save();
        return ok(userData(user));
    }

    /** Sets each field given in "fields" (sex, birthday, email, applyPlace, ...). */
    private JsonElement updateUserInfo(JsonObject b) {
        JsonObject user = authed(b);
        JsonObject fields = b.has("fields") ? b.getAsJsonObject("fields") : new JsonObject();
        for (String name : fields.keySet()) {
            user.add(name, fields.get(name).deepCopy());
        }
        store.save();
        return ok(userData(user));
    }

    /** The profile as UserInfoResBean reads it. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("uid", user.get("uid"));
        info.add("token", user.get("token"));
        info.add("uName", user.get("uName"));
        info.add("phone", user.get("phone"));
        info.add("nickName", user.get("nickname"));
        info.add("faceUrl", user.get("faceUrl"));
        info.addProperty("isMobileVerified", verified(user));
        for (String field : new String[]{"email", "sex", "birthday", "applyPlace", "education", "professional",
                "graduationTime", "industry", "position", "yearOfEmployment", "thirdAddInfo"}) {
            if (user.has(field)) {
                info.add(field, user.get(field).deepCopy());
            }
        }
        return info;
    }

    // ---- third-party binds ----

    private JsonElement thirdUserInfo(JsonObject b) {
        JsonObject user = authed(b);
        JsonArray list = new JsonArray();
        for (JsonElement t : arr(user, "thirdBinds")) {
            JsonObject bind = t.getAsJsonObject().deepCopy();
            bind.add("uid", user.get("uid"));
            list.add(bind);
        }
        JsonObject data = new JsonObject();
        data.add("userInfoArr", list);
        return ok(data);
    }

    private JsonElement bindThirdUser(JsonObject b) {
        JsonObject user = authed(b);
        JsonArray binds = arr(user, "thirdBinds");
        for (JsonElement t : b.has("thirdOpenid") ? b.getAsJsonArray("thirdOpenid") : new JsonArray()) {
            JsonObject bind = t.getAsJsonObject();
            for (JsonElement e : users()) {
                for (JsonElement other : arr(e.getAsJsonObject(), "thirdBinds")) {
                    JsonObject o = other.getAsJsonObject();
                    if (e != user && o.get("source").equals(bind.get("source")) && o.get("openId").equals(bind.get("openId"))) {
                        throw new AccountError(BAD_PARAM, "该微信已绑定其他账号");
                    }
                }
            }
            binds.add(bind.deepCopy());
        }
        user.add("thirdBinds", binds);
        if (b.has("thirdAddInfo")) {
            user.add("thirdAddInfo", b.get("thirdAddInfo").deepCopy());
        }
        store.save();
        return ok(JsonNull.INSTANCE);
    }

    /** Removes the bind with this source and openId (and, for WeChat, its app bind and name). */
    private JsonElement unbindThirdUser(JsonObject b) {
        JsonObject user = authed(b);
        int source = (int) lng(b, "source");
        String openId = str(b, "openId");
        JsonArray kept = new JsonArray();
        boolean found = false;
        for (JsonElement t : arr(user, "thirdBinds")) {
            JsonObject bind = t.getAsJsonObject();
            boolean match = bind.get("source").getAsInt() == source && bind.get("openId").getAsString().equals(openId);
            found |= match;
            if (!match && !(source == SOURCE_WECHAT && bind.get("source").getAsInt() == SOURCE_WECHAT + 1)) {
                kept.add(bind);
            }
        }
        if (!found) {
            throw new AccountError(THIRD_USER_NOT_BOUND, "未绑定该账号");
        }
        user.add("thirdBinds", kept);
        if (source == SOURCE_WECHAT) {
            user.remove("thirdAddInfo");
        }
        store.save();
        return ok(JsonNull.INSTANCE);
    }

    // ---- dictionaries and uploads ----

    /** The dictionary lists asked for, keyed by their type ("1".."8"). */
    private JsonElement dictionaries(JsonObject b) {
        JsonObject all = account().getAsJsonObject("dictionaries");
        JsonObject map = new JsonObject();
        for (JsonElement t : b.has("types") ? b.getAsJsonArray("types") : new JsonArray()) {
            String type = t.getAsString();
            if (all != null && all.has(type)) {
                map.add(type, all.get(type).deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("userAgentDicMap", map);
        return ok(data);
    }

    /** Keeps the upload's size and answers its URL. */
    private JsonElement uploadImage(RecordedRequest req) {
        Matcher m = MULTIPART_TOKEN.matcher(req.body());
        JsonObject user = byToken(m.find() ? m.group(1).trim() : null);
        long id = store.nextId("accountUpload", 1);
        // The image bytes are not kept, and this URL lies under the reserved example domain, so
        // nothing can be fetched from it, unlike the real upload route, which stores the image and
        // answers where it can be loaded.
        String url = "https://static.example/account/upload/" + user.get("uid").getAsLong() + "-" + id + ".jpg";
        JsonObject upload = new JsonObject();
        upload.addProperty("url", url);
        upload.addProperty("bytes", req.body().length());
        JsonArray uploads = arr(account(), "uploads");
        uploads.add(upload);
        account().add("uploads", uploads);
        store.save();
        JsonObject data = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(url);
        data.add("imageUrls", urls);
        return ok(data);
    }

    // ---- helpers ----

    private JsonObject userData(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("uid", user.get("uid"));
        data.add("uName", user.get("uName"));
        data.add("token", user.get("token"));
        data.add("phone", user.get("phone"));
        data.addProperty("isMobileVerified", verified(user));
        data.add("nickName", user.get("nickname"));
        data.add("faceUrl", user.get("faceUrl"));
        data.add("devToken", user.get("devToken"));
        if (user.has("sex") && user.get("sex").getAsJsonPrimitive().isNumber()) {
            data.add("sex", user.get("sex"));
        }
        return data;
    }

    private static int verified(JsonObject user) {
        return user.has("isMobileVerified") ? user.get("isMobileVerified").getAsInt() : user.has("phone") ? 1 : 0;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("rCode", 1);
        out.addProperty("rMsg", "ok");
        out.add("data", data);
        return out;
    }

    private JsonObject account() {
        return store.section("account");
    }

    private JsonObject codes() {
        if (!account().has("smsCodes")) {
            account().add("smsCodes", new JsonObject());
        }
        return account().getAsJsonObject("smsCodes");
    }

    private JsonArray users() {
        if (!store.root().has("users")) {
            store.root().add("users", new JsonArray());
        }
        return store.root().getAsJsonArray("users");
    }

    private JsonObject findBy(String field, String value) {
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            if (value != null && user.has(field) && !user.get(field).isJsonNull() && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        JsonObject user = findBy("phone", phone);
        if (user == null) {
            throw new AccountError(USER_NOT_EXIST, "用户不存在");
        }
        return user;
    }

    private JsonObject userByUid(long uid) {
        JsonObject user = findBy("uid", String.valueOf(uid));
        if (user == null) {
            throw new AccountError(USER_NOT_EXIST, "用户不存在");
        }
        return user;
    }

    private JsonObject byToken(String token) {
        JsonObject user = findBy("token", token);
        if (user == null) {
            throw new AccountError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user of the body's uid, whose token the body must carry. */
    private JsonObject authed(JsonObject b) {
        JsonObject user = userByUid(lng(b, "uid"));
        checkToken(user, str(b, "token"));
        return user;
    }

    private static void checkToken(JsonObject user, String token) {
        if (token == null || !user.has("token") || !token.equals(user.get("token").getAsString())) {
            throw new AccountError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
    }

    private static JsonArray arr(JsonObject parent, String name) {
        return parent.has(name) && parent.get(name).isJsonArray() ? parent.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static long lng(JsonObject b, String name) {
        JsonElement e = b.get(name);
        if (e == null || e.isJsonNull()) {
            throw new AccountError(BAD_PARAM, "missing " + name);
        }
        return e.getAsLong();
    }
}

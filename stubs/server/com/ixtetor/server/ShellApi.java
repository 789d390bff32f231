/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.ixtetor.server.State.str;

/** Endpoints of the start: sign-in, tourist entry, version, badges, login share, the collect and mix-log lists, searches. */
class ShellApi {
    static final int LOGIN_REWARD = 5, SHARE_REWARD = 10, PAGE = 10;

    static void register(ReplacementServer s) {
        s.on("/client/user/login", c -> {
            JsonObject u = c.state().find("users", "account", c.requireParam("account"));
            if (u == null || !c.requireParam("password").equals(str(u, "password"))) throw new Refusal("1003", "账号或密码错误");
            return login(c.state(), u);
        });
        s.on("/client/user/touristlogin", c -> {
            JsonObject u = new JsonObject();
            String account = c.state().nextId("T");
            u.addProperty("account", account);
            u.addProperty("token", "tk-" + account);
            u.addProperty("usernick", "游客");
            u.addProperty("way", "2");
            u.addProperty("jpoint", 0);
            c.state().table("users").add(u);
            return login(c.state(), u);
        });
        s.on("/app-client/common/checkversion", c -> c.state().table("versions").get(0));
        s.on("/client/user/getmsgscount", ShellApi::counts);
        s.on("/client/user/loginshare", c -> {
            JsonObject u = c.signedInUser();
            String today = LocalDate.now().toString();
            if (today.equals(str(u, "shareDate"))) throw new Refusal("1005", "今天已经领过分享奖励了");
            u.addProperty("shareDate", today);
            u.addProperty("jpoint", u.get("jpoint").getAsInt() + SHARE_REWARD);
            JsonObject d = new JsonObject();
            d.addProperty("activeShareReward", "分享成功，获得" + SHARE_REWARD + "剧点");
            return d;
        });
        s.on("/app-client/projectcartoon/chasedlist", c -> chased(c, "cartoon", "projects", "liveCartoonList"));
        s.on("/app-client/project/chasedlist", c -> chased(c, "project", "projects", "projectList"));
        s.on("/app-client/novel/mybookcase", c -> chased(c, "novel", "novels", "myBookCase"));
        s.on("/app-client/collect/read", c -> {
            String kind = c.requireParam("kind"), piId = c.requireParam("piId");
            for (JsonObject ch : c.state().where("chases", "account", str(c.signedInUser(), "account")))
                if (kind.equals(str(ch, "kind")) && piId.equals(str(ch, "piId"))) ch.addProperty("haveUpdate", "N");
            return null;
        });
        s.on("/client/user/attentionlist", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : c.state().where("follows", "account", c.signedInUser().get("account").getAsString()))
                rows.addAll(c.state().where("logs", "account", str(f, "followAccount")));
            rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            return page(c, rows, "attentionList");
        });
        s.on("/app-client/chat/loglist", c -> {
            JsonObject u = c.signedInUser();
            String type = c.requireParam("logType"), key = c.param("keyword"), piId = c.param("piId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : c.state().table("logs")) {
                JsonObject l = e.getAsJsonObject();
                // with a piId: that project's circle, all its logs whatever the area
                if ((piId != null ? piId.equals(str(l, "piId")) : "0".equals(type) ? "Y".equals(str(l, "isBoutique")) : type.equals(str(l, "logType")))
                        && matches(l, key, "content", "resTitle"))
                    rows.add(l);
            }
            rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            if (piId == null && !rows.isEmpty() && c.intParam("pageNow", 1) == 1 && str(rows.get(0), "createDate").compareTo(seen(u)) > 0)
                u.addProperty("logReadDate", str(rows.get(0), "createDate"));
            return page(c, rows, "chatLogList");
        });
        s.on("/app-client/novel/list", c -> page(c, search(c, "novels", "novelName", "novelAuthor"), "novelList"));
        s.on("/app-client/fan/alllist", c -> page(c, search(c, "fans", "fanName", "fanDesc"), "fanInfos"));
        s.on("/app-client/project/search", c -> {
            JsonObject d = new JsonObject();
            d.add("projectList", pick(search(c, "projects", "projectName", "projectDesc"), "piId", "projectName", "projectDesc", "projectCoverUrl"));
            List<JsonObject> cartoons = search(c, "projects", "cartoonTitle", "cartoonDesc");
            cartoons.removeIf(p -> str(p, "cartoonTitle") == null);
            d.add("liveCartoonList", pick(cartoons, "piId", "cartoonTitle", "cartoonCoverUrl"));
            return d;
        });
    }

    /** The sign-in reply (LoginByTokenResponse.Data); the first sign-in of a day gives the login reward. */
    private static JsonObject login(State st, JsonObject u) {
        String today = LocalDate.now().toString();
        int add = 0;
        if (!"2".equals(str(u, "way")) && !today.equals(str(u, "loginDate"))) {
            add = LOGIN_REWARD;
            u.addProperty("loginDate", today);
            u.addProperty("jpoint", u.get("jpoint").getAsInt() + add);
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"token", "account", "usernick", "imgurl", "jpoint", "coupon", "isManager", "haveVote", "voteImgUrl", "voteMsg"})
            if (u.has(f)) d.add(f, u.get(f));
        d.addProperty("isVip", UserApi.vip(u));
        if (u.has("vipValidateDate"))
            d.addProperty("vipOutDt", Instant.ofEpochMilli(u.get("vipValidateDate").getAsLong()).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        d.addProperty("addJpoint", add);
        if (u.has("msgInfo")) d.add("msgInfo", u.remove("msgInfo"));
        JsonArray cartoons = st.table("projects");
        if (cartoons.size() > 0) {
            JsonObject cartoon = cartoons.get(0).getAsJsonObject();
            for (String f : new String[]{"shareUrl", "cartoonCoverUrl", "cartoonTitle", "cartoonDesc"})
                if (cartoon.has(f)) d.add(f, cartoon.get(f));
        }
        return d;
    }

    /** The user's unread notifications, gifts, new logs and updates in collected items. */
    private static JsonObject counts(Call c) throws Refusal {
        JsonObject u = c.signedInUser();
        String account = str(u, "account");
        int notify = 0, gift = 0, log = 0, novel = 0, cartoon = 0, project = 0;
        for (JsonObject n : c.state().where("notifications", "account", account)) {
            if ("Y".equals(str(n, "isReaded"))) continue;
            if ("7".equals(str(n, "notifyType")) || "8".equals(str(n, "notifyType"))) gift++;
            else notify++;
        }
        for (JsonElement e : c.state().table("logs")) {
            JsonObject l = e.getAsJsonObject();
            if (!account.equals(str(l, "account")) && str(l, "createDate").compareTo(seen(u)) > 0) log++;
        }
        for (JsonObject ch : c.state().where("chases", "account", account)) {
            if (!"Y".equals(str(ch, "haveUpdate"))) continue;
            String kind = str(ch, "kind");
            if ("novel".equals(kind)) novel++;
            else if ("project".equals(kind)) project++;
            else cartoon++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("notifyMsgCount", notify);
        d.addProperty("giftMsgCount", gift);
        d.addProperty("logMsgCount", log);
        d.addProperty("novelMsgCount", novel);
        d.addProperty("cartoonMsgCount", cartoon);
        d.addProperty("projectMsgCount", project);
        d.addProperty("collectionMsgCount", novel + cartoon + project);
        d.addProperty("haveTaskMsg", c.state().where("userTasks", "account", account).stream().anyMatch(t -> "3".equals(str(t, "receiveState"))) ? "Y" : "N");
        return d;
    }

    /** The items of kind the user chases or collects, looked up in table, each with its update flag. */
    private static JsonObject chased(Call c, String kind, String table, String key) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ch : c.state().where("chases", "account", str(c.signedInUser(), "account"))) {
            if (!kind.equals(str(ch, "kind"))) continue;
            JsonObject item = c.state().find(table, "novel".equals(kind) ? "niId" : "piId", str(ch, "piId"));
            if (item == null) continue;
            item = item.deepCopy();
            item.addProperty("haveUpdate", str(ch, "haveUpdate"));
            rows.add(item);
        }
        return page(c, rows, key);
    }

    private static List<JsonObject> search(Call c, String table, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.state().table(table))
            if (matches(e.getAsJsonObject(), c.param("keyword"), fields)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static boolean matches(JsonObject row, String key, String... fields) {
        if (key == null || key.isEmpty()) return true;
        for (String f : fields)
            if (str(row, f) != null && str(row, f).contains(key)) return true;
        return false;
    }

    static JsonObject page(Call c, List<JsonObject> rows, String key) {
        List<JsonObject> page = c.page(rows, PAGE);
        JsonObject d = new JsonObject();
        d.addProperty("pageSize", PAGE);
        d.addProperty("currentSize", page.size());
        d.add(key, array(page));
        return d;
    }

    /** The createDate of the newest log the user has had listed, "" when none. */
    private static String seen(JsonObject u) {
        return u.has("logReadDate") ? str(u, "logReadDate") : "";
    }

    /** The rows with only the given fields. */
    private static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row(row, fields));
        return a;
    }

    /** A new object with the given fields of from. */
    static JsonObject row(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from != null && from.has(f)) o.add(f, from.get(f));
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}

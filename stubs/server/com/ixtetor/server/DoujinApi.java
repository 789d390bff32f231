/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static com.ixtetor.server.CartoonApi.now;
import static com.ixtetor.server.CartoonApi.num;
import static com.ixtetor.server.ShellApi.array;
import static com.ixtetor.server.ShellApi.page;
import static com.ixtetor.server.State.str;

/**
 * Endpoints of the fan-work (doujin) area: works, roles, chapters and their
 * lines (kept in table order), submit/withdraw, reading, comments and likes, templates, the Qiniu token and upload.
 * Chapter addState: "1" draft, "2" published, "3" under review.
 */
class DoujinApi {
    static final int MAX_ROLES = 22, MAX_LINE = 140, MAX_COMMENT = 300;
    static final String IMG = "https://appserver.example:8080/img/";

    static void register(ReplacementServer s) {
        Endpoint info = c -> data("fanInfo", fanInfo(c.state(), fan(c, c.requireParam("fId"))));
        s.on("/app-client/fan/info", info);
        s.on("/client/fan/info", info);
        s.on("/app-client/fan/chapterinfolist", DoujinApi::chapterInfoList);
        s.on("/app-client/fan/changeupdatestate", c -> {
            String action = c.requireParam("action");
            if (!action.equals("1") && !action.equals("2")) throw new Refusal("1002", "参数错误");
            own(c, fan(c, c.requireParam("fId"))).addProperty("updateState", action);
            return null;
        });
        s.on("/app-client/fan/roleinfolist", c -> data("fanRoleList", roles(c.state(), str(own(c, fan(c, c.requireParam("fId"))), "fId"))));
        s.on("/app-client/fan/updatechapter", c -> {
            JsonObject ch = ownChapter(c, c.requireParam("fcId"));
            ch.addProperty("chapterTitle", c.requireParam("chapterTitle").trim());
            return null;
        });
        s.on("/app-client/fan/delchapter", DoujinApi::delChapter);
        s.on("/app-client/fan/commitcheckchapter", DoujinApi::commitCheck);
        s.on("/app-client/fan/chapteriteminfo", c -> {
            JsonObject ch = ownChapter(c, c.requireParam("fcId"));
            JsonObject d = data("fanRoleList", roles(c.state(), str(ch, "fId")));
            d.add("fanChapterItemInfoList", linked(items(c.state(), str(ch, "fcId"))));
            return d;
        });
        s.on("/app-client/fan/editfaninfo", DoujinApi::editFanInfo);
        s.on("/app-client/fan/commitfirstchapter", DoujinApi::commitFirst);
        Endpoint token = c -> {
            JsonObject t = new JsonObject();
            // The token is just the next generated id, and an upload checks it only by finding it
            // in qiniuTokens, unlike Qiniu, whose upload tokens are upload policies signed with
            // the account's keys and carrying a deadline.
            t.addProperty("token", c.state().nextId("qn-"));
            t.addProperty("account", str(c.signedInUser(), "account"));
            c.state().table("qiniuTokens").add(t);
            c.top("qiniuToken", str(t, "token"));
            return null;
        };
        s.on("/app-client/common/getqiniutoken", token);
        s.on("/client/common/getqiniutoken", token);
        s.on("/qiniu/upload", DoujinApi::upload);
        s.on("/app-client/fan/infolists", c -> {
            List<JsonObject> works = works(c.state(), str(c.signedInUser(), "account"));
            Collections.reverse(works);
            return page(c, works, "userFanInfos");
        });
        s.on("/app-client/fan/del", DoujinApi::delFan);
        s.on("/app-client/fan/searchmodel", DoujinApi::searchModel);
        s.on("/app-client/fan/modeldetailinfo", c -> {
            JsonObject m = c.state().find("fanModels", "fmiId", c.requireParam("fmiId"));
            if (m == null) throw new Refusal("4040", "模板不存在");
            return data("fanModelInfos", m.get("roles"));
        });
        s.on("/app-client/fan/chaptercommentlist", DoujinApi::commentList);
        s.on("/app-client/fan/addorcanclechaptercommentpraise", DoujinApi::likeComment);
        s.on("/app-client/fan/commentchapter", DoujinApi::postComment);
        s.on("/app-client/fan/chaptercommentinfo", c -> {
            JsonObject row = c.state().find("fanComments", "fccId", c.requireParam("fccId"));
            if (row == null) throw new Refusal("4040", "该评论已被删除");
            JsonObject d = new JsonObject();
            d.addProperty("fcId", str(row, "fcId"));
            return d;
        });
        s.on("/client/fan/commitnewchapter", DoujinApi::commitNew);
        s.on("/client/fan/insertitem", c -> {
            JsonObject before = ownItem(c, c.requireParam("fciId"));
            JsonObject item = newItem(c, str(before, "fcId"));
            State st = c.state();
            insert(st.table("fanItems"), index(st.table("fanItems"), before) + 1, item);
            recount(st, str(st.find("fanChapters", "fcId", str(before, "fcId")), "fId"));
            return data("itemInfo", item);
        });
        s.on("/client/fan/additem", c -> {
            JsonObject item = newItem(c, str(ownChapter(c, c.requireParam("fcId")), "fcId"));
            c.state().table("fanItems").add(item);
            recount(c.state(), str(c.state().find("fanChapters", "fcId", str(item, "fcId")), "fId"));
            return data("itemInfo", item);
        });
        s.on("/client/fan/edititem", c -> {
            JsonObject item = ownItem(c, c.requireParam("fciId"));
            fill(c, item, str(item, "fcId"));
            recount(c.state(), str(c.state().find("fanChapters", "fcId", str(item, "fcId")), "fId"));
            return null;
        });
        s.on("/client/fan/deleteitem", c -> {
            JsonObject item = ownItem(c, c.requireParam("fciId"));
            c.state().table("fanItems").remove(item);
            recount(c.state(), str(c.state().find("fanChapters", "fcId", str(item, "fcId")), "fId"));
            return null;
        });
        s.on("/client/fan/moveitem", c -> {
            JsonObject a = ownItem(c, c.requireParam("firstId")), b = ownItem(c, c.requireParam("secondId"));
            if (!str(a, "fcId").equals(str(b, "fcId"))) throw new Refusal("1002", "不在同一话");
            JsonArray t = c.state().table("fanItems");
            int i = index(t, a), j = index(t, b);
            t.set(i, b);
            t.set(j, a);
            return null;
        });
        s.on("/client/fan/randomselectroleheadimg", c -> {
            c.signedInUser();
            List<JsonElement> heads = new ArrayList<>();
            c.state().table("fanHeadImgs").forEach(heads::add);
            Collections.shuffle(heads);
            JsonArray a = new JsonArray();
            heads.forEach(a::add);
            return data("headImgList", a);
        });
        s.on("/client/fan/editrole", DoujinApi::editRole);
        s.on("/app-client/fan/chapterlist", DoujinApi::chapterList);
        s.on("/app-client/fan/chapterinfo", DoujinApi::chapterInfo);
        s.on("/app-client/fan/praisechapter", DoujinApi::praiseChapter);
        s.on("/app-client/fan/readprogress", c -> {
            JsonObject ch = chapter(c, c.requireParam("fcId"));
            progress(c.state(), str(c.signedInUser(), "account"), ch).addProperty("itemPosition", c.intParam("itemNo", 0));
            int n = items(c.state(), str(ch, "fcId")).size();
            if (c.intParam("itemNo", 0) >= n && n > 0) add(ch, "readCompleteCnt", 1);
            return null;
        });
    }

    // ---- helpers ----

    private static JsonObject data(String key, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(key, value);
        return d;
    }

    static String url(String key) {
        if (key == null || key.isEmpty()) return null;
        return key.startsWith("http") ? key : IMG + key;
    }

    private static void add(JsonObject row, String field, int n) {
        row.addProperty(field, String.valueOf(num(row, field) + n));
    }

    private static JsonObject fan(Call c, String fId) throws Refusal {
        JsonObject f = c.state().find("fans", "fId", fId);
        if (f == null) throw new Refusal("4040", "作品不存在");
        return f;
    }

    /** The work when the signed-in user wrote it. */
    private static JsonObject own(Call c, JsonObject fan) throws Refusal {
        if (!str(c.signedInUser(), "account").equals(str(fan, "account"))) throw new Refusal("170001", "操作失败");
        return fan;
    }

    private static JsonObject chapter(Call c, String fcId) throws Refusal {
        JsonObject ch = c.state().find("fanChapters", "fcId", fcId);
        if (ch == null) throw new Refusal("4040", "章节不存在");
        return ch;
    }

    private static JsonObject ownChapter(Call c, String fcId) throws Refusal {
        JsonObject ch = chapter(c, fcId);
        own(c, fan(c, str(ch, "fId")));
        return ch;
    }

    /** A line of a draft chapter of the user's own work. */
    private static JsonObject ownItem(Call c, String fciId) throws Refusal {
        JsonObject item = c.state().find("fanItems", "fciId", fciId);
        if (item == null) throw new Refusal("4040", "对话不存在");
        if (!"1".equals(str(ownChapter(c, str(item, "fcId")), "addState"))) throw new Refusal("170005", "已提交的章节不能修改");
        return item;
    }

    private static List<JsonObject> works(State st, String account) {
        return st.where("fans", "account", account);
    }

    private static List<JsonObject> chapters(State st, String fId) {
        List<JsonObject> rows = st.where("fanChapters", "fId", fId);
        rows.sort((a, b) -> num(a, "episodeNo") - num(b, "episodeNo"));
        return rows;
    }

    private static List<JsonObject> items(State st, String fcId) {
        return st.where("fanItems", "fcId", fcId);
    }

    private static int index(JsonArray a, JsonElement e) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == e) return i;
        return -1;
    }

    private static void insert(JsonArray a, int at, JsonElement e) {
        a.add(e);
        for (int k = a.size() - 1; k > at; k--) a.set(k, a.get(k - 1));
        a.set(at, e);
    }

    private static void removeAll(State st, String table, String field, String value) {
        for (JsonObject row : st.where(table, field, value)) st.table(table).remove(row);
    }

    /** Keeps the work's totals (lines, words, chapters) up to date on its row. */
    private static void recount(State st, String fId) {
        JsonObject fan = st.find("fans", "fId", fId);
        if (fan == null) return;
        int items = 0, words = 0;
        List<JsonObject> chs = chapters(st, fId);
        for (JsonObject ch : chs) {
            int chItems = 0, chWords = 0;
            for (JsonObject it : items(st, str(ch, "fcId"))) {
                chItems++;
                if ("1".equals(str(it, "contentType"))) chWords += str(it, "content").length();
            }
            ch.addProperty("itemCnt", String.valueOf(chItems));
            ch.addProperty("wordCnt", String.valueOf(chWords));
            items += chItems;
            words += chWords;
        }
        fan.addProperty("itemCnt", String.valueOf(items));
        fan.addProperty("wordCnt", String.valueOf(words));
        fan.addProperty("totalEpisode", String.valueOf(chs.size()));
    }

    /** The work as FanInfos / FanInfoDesc read it: with its author and its share link (the author shares a chapter as soon as it is out). */
    static JsonObject fanInfo(State st, JsonObject fan) {
        if (fan == null) return null;
        JsonObject f = fan.deepCopy();
        f.addProperty("coverImgUrl", str(fan, "coverUrl"));
        f.addProperty("shareUrl", "https://appserver.example:8080/share/fan?fId=" + str(fan, "fId"));
        int praise = 0;
        for (JsonObject p : st.where("fanPraises", "fId", str(fan, "fId"))) if ("1".equals(str(p, "type"))) praise++;
        f.addProperty("praiseNum", String.valueOf(praise));
        JsonObject author = st.find("users", "account", str(fan, "account"));
        if (author != null) {
            f.addProperty("author", str(author, "usernick"));
            f.addProperty("headImgUrl", str(author, "imgurl"));
        }
        return f;
    }

    private static JsonObject latest(State st, String account) {
        List<JsonObject> works = works(st, account);
        return works.isEmpty() ? null : fanInfo(st, works.get(works.size() - 1));
    }

    private static JsonArray roles(State st, String fId) {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.where("fanRoles", "fId", fId)) {
            JsonObject o = r.deepCopy();
            o.addProperty("roleHeadImgUrl", url(str(r, "roleHeadImg")));
            a.add(o);
        }
        return a;
    }

    private static JsonObject chapterRow(JsonObject ch) {
        JsonObject o = ch.deepCopy();
        o.addProperty("chapterName", "第" + str(ch, "episodeNo") + "话");
        o.addProperty("readingAmt", num(ch, "readingAmt"));
        return o;
    }

    /** The lines as a linked list: itemNo, nextItemNo (none on the last) and isFirst. */
    private static JsonArray linked(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject o = items.get(i).deepCopy();
            o.addProperty("itemNo", String.valueOf(i + 1));
            if (i + 1 < items.size()) o.addProperty("nextItemNo", String.valueOf(i + 2));
            o.addProperty("isFirst", i == 0 ? "" : "N");
            a.add(o);
        }
        return a;
    }

    private static JsonObject role(State st, String fId, int roleId) {
        for (JsonObject r : st.where("fanRoles", "fId", fId)) if (r.get("roleId").getAsInt() == roleId) return r;
        return null;
    }

    /** Sets a line's role and content from the request, checking them. */
    private static void fill(Call c, JsonObject item, String fcId) throws Refusal {
        String fId = str(c.state().find("fanChapters", "fcId", fcId), "fId");
        int roleId = c.intParam("roleId", 0);
        if (role(c.state(), fId, roleId) == null) throw new Refusal("1002", "请选择一位角色");
        line(item, roleId, c.param("contentType"), c.param("content"), c.param("imgKey"), c.intParam("imgWidth", 0), c.intParam("imgHeight", 0));
    }

    private static void line(JsonObject item, int roleId, String type, String content, String imgKey, int w, int h) throws Refusal {
        boolean img = "2".equals(type);
        if (!img && (content == null || content.trim().isEmpty())) throw new Refusal("1002", "对话内容不能为空");
        if (!img && content.length() > MAX_LINE) throw new Refusal("1002", "每条对话不能超过" + MAX_LINE + "字");
        if (img && (imgKey == null || imgKey.isEmpty())) throw new Refusal("1002", "图片不能为空");
        item.addProperty("roleId", roleId);
        item.addProperty("contentType", img ? "2" : "1");
        item.addProperty("content", img ? "" : content);
        item.addProperty("imgKey", img ? imgKey : "");
        item.addProperty("imgUrl", img ? url(imgKey) : "");
        item.addProperty("imgWidth", img ? w : 0);
        item.addProperty("imgHeight", img ? h : 0);
    }

    private static JsonObject newItem(Call c, String fcId) throws Refusal {
        JsonObject item = new JsonObject();
        item.addProperty("fciId", c.state().nextId("FCI"));
        item.addProperty("fcId", fcId);
        fill(c, item, fcId);
        return item;
    }

    /** Stores a chapter from the request body (an array of lines, content Base64) as the next episode, a draft. */
    private static JsonObject newChapter(Call c, String fId) throws Refusal {
        JsonArray body = new JsonParser().parse(c.body()).getAsJsonArray();
        if (body.size() < 2) throw new Refusal("170003", "请至少输入两条对话");
        State st = c.state();
        JsonObject ch = new JsonObject();
        ch.addProperty("fcId", st.nextId("FC"));
        ch.addProperty("fId", fId);
        ch.addProperty("episodeNo", String.valueOf(chapters(st, fId).size() + 1));
        ch.addProperty("chapterTitle", "");
        ch.addProperty("addState", "1");
        ch.addProperty("readingAmt", "0");
        ch.addProperty("readCompleteCnt", "0");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : body) {
            JsonObject in = e.getAsJsonObject(), item = new JsonObject();
            int roleId = in.get("roleId").getAsInt();
            if (role(st, fId, roleId) == null) throw new Refusal("1002", "请选择一位角色");
            item.addProperty("fciId", st.nextId("FCI"));
            item.addProperty("fcId", str(ch, "fcId"));
            String content = new String(Base64.getDecoder().decode(str(in, "content") == null ? "" : str(in, "content")), StandardCharsets.UTF_8);
            line(item, roleId, str(in, "contentType"), content, str(in, "imgKey"), in.has("imgWidth") ? in.get("imgWidth").getAsInt() : 0,
                    in.has("imgHeight") ? in.get("imgHeight").getAsInt() : 0);
            lines.add(item);
        }
        st.table("fanChapters").add(ch);
        lines.forEach(st.table("fanItems")::add);
        recount(st, fId);
        return ch;
    }

    /** Adds the roles of a fanRoles param the work does not have yet, or renames them. */
    private static void saveRoles(Call c, String fId) throws Refusal {
        for (JsonElement e : new JsonParser().parse(c.requireParam("fanRoles")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            saveRole(c.state(), fId, in.get("roleId").getAsInt(), str(in, "roleName"), in.get("roleType").getAsInt(), str(in, "roleHeadImg"));
        }
    }

    private static void saveRole(State st, String fId, int roleId, String name, int type, String head) throws Refusal {
        JsonObject r = role(st, fId, roleId);
        if (r == null) {
            if (st.where("fanRoles", "fId", fId).size() >= MAX_ROLES) throw new Refusal("1002", "您的角色数目已达上限");
            r = new JsonObject();
            r.addProperty("fId", fId);
            r.addProperty("roleId", roleId);
            r.addProperty("roleType", type);
            st.table("fanRoles").add(r);
        }
        r.addProperty("roleName", name == null ? "" : name);
        r.addProperty("roleHeadImg", head);
    }

    private static void checkInfo(String name, String desc, String tags) throws Refusal {
        if (name == null || name.trim().isEmpty()) throw new Refusal("1002", "您的名称没填哦！");
        if (name.length() > 24 || (desc != null && desc.length() > 50)) throw new Refusal("1002", "名称或简介太长");
        if (desc == null || desc.trim().isEmpty()) throw new Refusal("1002", "简介也是需要填写的哦！");
        if (tags == null || tags.trim().isEmpty()) throw new Refusal("1002", "需要点击回车键生成标签哦！");
    }

    // ---- endpoints ----

    private static Object chapterInfoList(Call c) throws Refusal {
        JsonObject fan = own(c, fan(c, c.requireParam("fId")));
        JsonArray list = new JsonArray();
        List<JsonObject> chs = chapters(c.state(), str(fan, "fId"));
        for (JsonObject ch : chs) list.add(chapterRow(ch));
        JsonObject d = data("chapterInfoList", list);
        d.addProperty("firstChapterReadingAmt", chs.isEmpty() ? 0 : num(chs.get(0), "readingAmt"));
        return d;
    }

    private static Object delChapter(Call c) throws Refusal {
        JsonObject ch = ownChapter(c, c.requireParam("fcId"));
        State st = c.state();
        String fId = str(ch, "fId");
        removeAll(st, "fanItems", "fcId", str(ch, "fcId"));
        st.table("fanChapters").remove(ch);
        List<JsonObject> rest = chapters(st, fId);
        for (int i = 0; i < rest.size(); i++) rest.get(i).addProperty("episodeNo", String.valueOf(i + 1));
        if (rest.isEmpty()) {
            removeAll(st, "fanRoles", "fId", fId);
            st.table("fans").remove(st.find("fans", "fId", fId));
        }
        recount(st, fId);
        return null;
    }

    private static Object commitCheck(Call c) throws Refusal {
        JsonObject ch;
        try {
            ch = ownChapter(c, c.requireParam("fcId"));
        } catch (Refusal r) {
            throw new Refusal("170001", "操作失败");
        }
        String action = c.requireParam("action"), state = str(ch, "addState");
        JsonObject d = data("errorMsg", new JsonArray());
        if ("1".equals(action)) {
            if (!"2".equals(state)) throw new Refusal("170001", "操作失败");
            ch.addProperty("addState", "1");
            return d;
        }
        if (!"1".equals(state)) throw new Refusal("170001", "操作失败");
        List<JsonObject> items = items(c.state(), str(ch, "fcId"));
        JsonArray errors = d.getAsJsonArray("errorMsg");
        if (items.size() < 2) {
            errors.add("本话至少需要两条对话");
            throw new Refusal("170002", "提交失败", d);
        }
        for (int i = 0; i < items.size(); i++)
            for (JsonElement w : c.state().table("fanSensitiveWords"))
                if (str(items.get(i), "content").contains(str(w.getAsJsonObject(), "word")))
                    errors.add("第" + (i + 1) + "条对话含有“" + str(w.getAsJsonObject(), "word") + "”，需人工审核");
        if (errors.size() > 0) {
            ch.addProperty("addState", "3");
            throw new Refusal("170019", "已提交审核", d);
        }
        ch.addProperty("addState", "2");
        return d;
    }

    private static Object editFanInfo(Call c) throws Refusal {
        JsonObject fan = own(c, fan(c, c.requireParam("fId")));
        checkInfo(c.param("fanName"), c.param("fanDesc"), c.param("fanTags"));
        fan.addProperty("fanName", c.param("fanName").trim());
        fan.addProperty("fanDesc", c.param("fanDesc").trim());
        fan.addProperty("fanTags", c.param("fanTags"));
        if (c.param("fanType") != null) fan.addProperty("fanType", c.param("fanType"));
        if (url(c.param("coverUrl")) == null) fan.remove("coverUrl");
        else fan.addProperty("coverUrl", url(c.param("coverUrl")));
        return data("fanInfo", fanInfo(c.state(), fan));
    }

    private static Object commitFirst(Call c) throws Refusal {
        JsonObject user = c.signedInUser();
        JsonObject in = new JsonParser().parse(c.requireParam("fanInfo")).getAsJsonObject();
        checkInfo(str(in, "fanName"), str(in, "fanDesc"), str(in, "fanTags"));
        State st = c.state();
        JsonObject fan = new JsonObject();
        fan.addProperty("fId", st.nextId("F"));
        fan.addProperty("account", str(user, "account"));
        fan.addProperty("fmiId", c.param("fmiId") == null || c.param("fmiId").isEmpty() ? "0" : c.param("fmiId"));
        fan.addProperty("fanName", str(in, "fanName").trim());
        fan.addProperty("fanType", str(in, "fanType") != null ? str(in, "fanType") : c.param("fanType"));
        fan.addProperty("fanDesc", str(in, "fanDesc").trim());
        fan.addProperty("fanTags", str(in, "fanTags"));
        if (url(str(in, "coverUrl")) != null) fan.addProperty("coverUrl", url(str(in, "coverUrl")));
        fan.addProperty("updateState", "2");
        fan.addProperty("readingAmt", "0");
        st.table("fans").add(fan);
        try {
            saveRoles(c, str(fan, "fId"));
            JsonObject d = data("firstChapterInfo", chapterRow(newChapter(c, str(fan, "fId"))));
            d.add("fanInfo", fanInfo(st, fan));
            return d;
        } catch (Refusal | RuntimeException r) {
            removeAll(st, "fanRoles", "fId", str(fan, "fId"));
            st.table("fans").remove(fan);
            throw r;
        }
    }

    private static Object commitNew(Call c) throws Refusal {
        JsonObject fan = own(c, fan(c, c.requireParam("fId")));
        saveRoles(c, str(fan, "fId"));
        newChapter(c, str(fan, "fId"));
        return data("fanInfo", fanInfo(c.state(), fan));
    }

    /**
     * Reads the whole raw request body as the file and keeps it Base64-encoded in the uploads
     * table, with token and key taken as params; Qiniu's form upload instead takes a multipart
     * form whose fields carry the token, the key and the file.
     */
    private static Object upload(Call c) throws Refusal {
        String key = c.requireParam("key");
        JsonObject t = c.state().find("qiniuTokens", "token", c.param("token"));
        if (t == null || c.state().find("uploads", "key", key) != null) throw new IllegalArgumentException("上传凭证无效或文件已存在");
        JsonObject up = new JsonObject();
        up.addProperty("key", key);
        up.addProperty("account", str(t, "account"));
        up.addProperty("data", Base64.getEncoder().encodeToString(c.bytes()));
        c.state().table("uploads").add(up);
        c.top("key", key);
        return null;
    }

    private static Object delFan(Call c) throws Refusal {
        JsonObject fan = own(c, fan(c, c.requireParam("fId")));
        State st = c.state();
        for (JsonObject ch : st.where("fanChapters", "fId", str(fan, "fId"))) removeAll(st, "fanItems", "fcId", str(ch, "fcId"));
        removeAll(st, "fanChapters", "fId", str(fan, "fId"));
        removeAll(st, "fanRoles", "fId", str(fan, "fId"));
        st.table("fans").remove(fan);
        return "Y".equals(c.param("needFanInfo")) ? data("fanInfoVO", latest(st, str(fan, "account"))) : null;
    }

    private static Object searchModel(Call c) throws Refusal {
        String account = str(c.signedInUser(), "account"), key = c.param("modelName");
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement e : c.state().table("fanModels")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("roles");
            if (key == null || str(m, "modelName").contains(key)) models.add(m);
        }
        JsonObject d = page(c, models, "fanModelInfos");
        d.addProperty("fanCnt", works(c.state(), account).size());
        d.add("fanInfo", latest(c.state(), account));
        return d;
    }

    private static JsonObject comment(State st, JsonObject row, String viewer) {
        JsonObject o = new JsonObject();
        JsonObject u = st.find("users", "account", str(row, "account"));
        for (String f : new String[]{"fccId", "content", "createDate", "floor"}) o.addProperty(f, str(row, f));
        o.addProperty("pcId", str(row, "fccId"));
        o.addProperty("userAccount", str(row, "account"));
        o.addProperty("userNick", u == null ? "" : str(u, "usernick"));
        o.addProperty("headImgUrl", u == null ? "" : str(u, "imgurl"));
        o.addProperty("isVip", UserApi.vip(u));
        o.addProperty("lvNo", "1");
        JsonArray likers = row.getAsJsonArray("likers");
        o.addProperty("likeNums", String.valueOf(likers.size()));
        o.addProperty("isLike", likers.contains(new JsonPrimitive(viewer)) ? "Y" : "N");
        o.addProperty("replyNums", "0");
        return o;
    }

    /** Page 1 starts with the most liked comments; then every comment, newest first, page by page. */
    private static Object commentList(Call c) throws Refusal {
        JsonObject u = c.user();
        String fcId = str(chapter(c, c.requireParam("fcId")), "fcId"), viewer = u == null ? "" : str(u, "account");
        List<JsonObject> rows = c.state().where("fanComments", "fcId", fcId);
        Collections.reverse(rows);
        List<JsonObject> all = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject r : rows) all.add(comment(c.state(), r, viewer));
        if (c.intParam("pageNow", 1) == 1) {
            for (JsonObject o : all) if (num(o, "likeNums") > 0) hot.add(o);
            hot.sort((a, b) -> num(b, "likeNums") - num(a, "likeNums"));
            hot = new ArrayList<>(hot.subList(0, Math.min(3, hot.size())));
        }
        JsonObject d = page(c, all, "fanChapterHotCommentList");
        d.add("fanChapterNewCommentList", array(hot));
        d.addProperty("logNum", rows.size());
        return d;
    }

    private static JsonObject member(Call c) throws Refusal {
        JsonObject u = c.signedInUser();
        if ("2".equals(str(u, "way"))) throw new Refusal("1001", "请先登录");
        return u;
    }

    private static Object likeComment(Call c) throws Refusal {
        String account = str(member(c), "account");
        JsonObject row = c.state().find("fanComments", "fccId", c.requireParam("fccId"));
        if (row == null) throw new Refusal("4040", "评论不存在");
        JsonArray likers = row.getAsJsonArray("likers");
        JsonPrimitive me = new JsonPrimitive(account);
        if ("A".equals(c.requireParam("action"))) {
            if (likers.contains(me)) throw new Refusal("1006", "已经赞过了");
            likers.add(me);
        } else if (!likers.remove(me)) throw new Refusal("1006", "还没有赞过");
        return null;
    }

    private static Object postComment(Call c) throws Refusal {
        JsonObject u = member(c);
        JsonObject ch = chapter(c, c.requireParam("fcId"));
        String content = c.param("content") == null ? "" : c.param("content").trim();
        if (content.isEmpty()) throw new Refusal("1002", "亲，请填写评论内容！");
        if (content.length() > MAX_COMMENT) throw new Refusal("1002", "亲，请少于300个字！");
        if (!"2".equals(str(ch, "addState"))) throw new Refusal("170004", "该章节暂不可评论");
        JsonObject row = new JsonObject();
        row.addProperty("fccId", c.state().nextId("FCC"));
        row.addProperty("fcId", str(ch, "fcId"));
        row.addProperty("account", str(u, "account"));
        row.addProperty("content", content);
        row.addProperty("createDate", now());
        row.addProperty("floor", String.valueOf(c.state().where("fanComments", "fcId", str(ch, "fcId")).size() + 1));
        row.add("likers", new JsonArray());
        c.state().table("fanComments").add(row);
        return data("fanChapterNewCommentInfo", comment(c.state(), row, str(u, "account")));
    }

    private static Object editRole(Call c) throws Refusal {
        JsonObject fan = own(c, fan(c, c.requireParam("fId")));
        String name = c.requireParam("roleName"), head = c.requireParam("roleHeadImg");
        saveRole(c.state(), str(fan, "fId"), c.intParam("roleId", 0), name, c.intParam("roleType", 3), head);
        return null;
    }

    private static JsonObject progress(State st, String account, JsonObject ch) {
        for (JsonObject r : st.where("fanReads", "fcId", str(ch, "fcId"))) if (account.equals(str(r, "account"))) return r;
        JsonObject r = new JsonObject();
        r.addProperty("account", account);
        r.addProperty("fcId", str(ch, "fcId"));
        r.addProperty("itemPosition", 0);
        st.table("fanReads").add(r);
        return r;
    }

    /** The chapters of one range tab (interval as the app splits them, ending at upperRange), with the reader's progress. */
    private static Object chapterList(Call c) throws Refusal {
        JsonObject fan = fan(c, c.requireParam("fId"));
        String account = str(c.signedInUser(), "account");
        List<JsonObject> chs = chapters(c.state(), str(fan, "fId"));
        int upper = c.intParam("upperRange", chs.size()), interval = Math.max(1, 10 * (int) Math.ceil(chs.size() / 100.0));
        int lower = (upper - 1) / interval * interval + 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ch : chs) {
            int ep = num(ch, "episodeNo");
            if (ep < lower || ep > upper) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"fcId", "chapterTitle", "episodeNo"}) o.addProperty(f, str(ch, f));
            o.addProperty("chapterName", "第" + ep + "话");
            o.addProperty("addState", "2".equals(str(ch, "addState")) ? "2" : "1");
            o.addProperty("itemCnt", num(ch, "itemCnt"));
            o.addProperty("itemPosition", progress(c.state(), account, ch).get("itemPosition").getAsInt());
            rows.add(o);
        }
        if ("desc".equals(c.param("sortOrder"))) Collections.reverse(rows);
        return page(c, rows, "fanChapterInfoList");
    }

    private static JsonObject praise(State st, String account, String fcId, String type) {
        for (JsonObject p : st.where("fanPraises", "fcId", fcId)) if (account.equals(str(p, "account")) && type.equals(str(p, "type"))) return p;
        return null;
    }

    /** A published chapter's lines (with their roles) for reading; counts the read. */
    private static Object chapterInfo(Call c) throws Refusal {
        JsonObject u = c.signedInUser(), ch = chapter(c, c.requireParam("fcId")), fan = fan(c, str(ch, "fId"));
        State st = c.state();
        String account = str(u, "account");
        boolean author = account.equals(str(fan, "account"));
        if (!"2".equals(str(ch, "addState")) && !author) throw new Refusal("170004", "该章节暂不可阅读");
        if (!author) {
            add(ch, "readingAmt", 1);
            add(fan, "readingAmt", 1);
        }
        JsonObject info = fanInfo(st, fan), d = new JsonObject();
        for (String f : new String[]{"fanName", "author", "headImgUrl", "account"}) d.addProperty(f, str(info, f));
        d.addProperty("itemNo", String.valueOf(progress(st, account, ch).get("itemPosition").getAsInt()));
        boolean follows = false;
        for (JsonObject f : st.where("follows", "account", account)) follows |= str(fan, "account").equals(str(f, "followAccount"));
        d.addProperty("isAttention", follows ? "Y" : "N");
        d.addProperty("havePraise", praise(st, account, str(ch, "fcId"), "1") != null ? "Y" : "N");
        d.addProperty("haveStep", praise(st, account, str(ch, "fcId"), "2") != null ? "Y" : "N");
        d.addProperty("commentCnt", String.valueOf(st.where("fanComments", "fcId", str(ch, "fcId")).size()));
        for (JsonObject next : chapters(st, str(fan, "fId")))
            if (num(next, "episodeNo") > num(ch, "episodeNo") && "2".equals(str(next, "addState"))) {
                d.addProperty("nextFcId", str(next, "fcId"));
                break;
            }
        JsonObject share = new JsonObject();
        share.addProperty("shareUrl", str(info, "shareUrl") + "&fcId=" + str(ch, "fcId"));
        share.addProperty("shareTitle", str(fan, "fanName"));
        share.addProperty("shareDesc", str(fan, "fanDesc"));
        share.addProperty("shareImgUrl", str(fan, "coverUrl"));
        d.add("shareUrlInfo", share);
        JsonArray lines = new JsonArray();
        for (JsonElement e : linked(items(st, str(ch, "fcId")))) {
            JsonObject o = e.getAsJsonObject(), r = role(st, str(fan, "fId"), o.get("roleId").getAsInt());
            o.addProperty("roleName", r == null ? "" : str(r, "roleName"));
            o.addProperty("roleType", r == null ? 2 : r.get("roleType").getAsInt());
            o.addProperty("roleHeadImgUrl", r == null ? null : url(str(r, "roleHeadImg")));
            lines.add(o);
        }
        d.add("fanChapterItemInfoList", lines);
        return d;
    }

    private static Object praiseChapter(Call c) throws Refusal {
        String account = str(member(c), "account"), type = c.requireParam("type");
        JsonObject ch = chapter(c, c.requireParam("fcId")), p = praise(c.state(), account, str(ch, "fcId"), type);
        if ("A".equals(c.requireParam("action"))) {
            if (p != null) throw new Refusal("1006", "已经操作过了");
            p = new JsonObject();
            p.addProperty("account", account);
            p.addProperty("fcId", str(ch, "fcId"));
            p.addProperty("fId", str(ch, "fId"));
            p.addProperty("type", type);
            c.state().table("fanPraises").add(p);
        } else if (p == null) throw new Refusal("1006", "还没有操作过");
        else c.state().table("fanPraises").remove(p);
        return null;
    }
}

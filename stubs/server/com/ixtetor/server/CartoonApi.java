/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixtetor.server.ShellApi.page;
import static com.ixtetor.server.State.str;

/** Endpoints of the cartoon area. */
class CartoonApi {
    private static final String P = "/app-client/";
    /** Seconds between two shares that unlock with a coupon. */
    private static final long SHARE_INTERVAL = 30 * 60;
    private static final int ACTIVE_SHARE_REWARD = 5;

    static void register(ReplacementServer s) {
        s.on(P + "projectcartoon/getlivecartooninfo", CartoonApi::liveCartoonInfo);
        s.on(P + "projectcartoon/chaptergrade", c -> {
            JsonObject u = c.signedInUser();
            String lcId = episode(c).get("lcId").getAsString();
            int grade = c.intParam("grade", 0);
            if (grade < 2 || grade > 10) throw new Refusal("1002", "评分无效");
            JsonObject row = first(c.state().where("grades", "lcId", lcId), "account", str(u, "account"));
            if (row == null) c.state().table("grades").add(row = row("account", str(u, "account"), "lcId", lcId));
            row.addProperty("grade", grade);
            return null;
        });
        s.on(P + "projectcartoon/paytowatch", c -> {
            JsonObject u = member(c);
            JsonObject lc = episode(c);
            if (!readable(c, u, lc)) {
                int cost = lc.get("unlockJpoint").getAsInt();
                if (num(u, "coupon") > 0) {
                    u.addProperty("coupon", num(u, "coupon") - 1);
                } else if (num(u, "jpoint") >= cost) {
                    u.addProperty("jpoint", num(u, "jpoint") - cost);
                } else {
                    throw new Refusal("4009", "剧点不足，请先充值", balance(u, "unlockJpoint", cost));
                }
                c.state().table("purchases").add(row("account", str(u, "account"), "lcId", str(lc, "lcId")));
            }
            c.top("jPoint", num(u, "jpoint"));
            c.top("coupon", num(u, "coupon"));
            return null;
        });
        s.on(P + "projectcartoon/shareunlock", c -> {
            JsonObject u = member(c);
            episode(c);
            long now = System.currentTimeMillis() / 1000;
            if (now < num(u, "shareTimeLimit")) throw new Refusal("4103", "分享太频繁，请稍后再试");
            u.addProperty("coupon", num(u, "coupon") + 1);
            u.addProperty("shareTimeLimit", now + SHARE_INTERVAL);
            JsonObject d = row("activeShareReward", "获得1张代金券", "coupon", String.valueOf(num(u, "coupon")));
            d.addProperty("shareTimeLimit", now + SHARE_INTERVAL);
            return d;
        });
        s.on(P + "projectcartoon/activeshare", c -> {
            JsonObject u = member(c);
            String lcId = str(episode(c), "lcId");
            if (first(c.state().where("activeShares", "lcId", lcId), "account", str(u, "account")) != null) {
                throw new Refusal("4104", "已领取过分享奖励");
            }
            c.state().table("activeShares").add(row("account", str(u, "account"), "lcId", lcId));
            u.addProperty("jpoint", num(u, "jpoint") + ACTIVE_SHARE_REWARD);
            return row("activeShareReward", "分享成功，获得" + ACTIVE_SHARE_REWARD + "剧点");
        });
        s.on(P + "projectcartoon/share", c -> {
            JsonObject u = c.signedInUser();
            JsonObject share = row("account", str(u, "account"), "piId", c.requireParam("piId"), "shareType", c.param("shareType"));
            share.addProperty("createDate", now());
            c.state().table("cartoonShares").add(share);
            return null;
        });
        s.on(P + "project/addorcanclepraise", c -> {
            JsonObject u = member(c);
            JsonObject pc = c.state().find("projectComments", "pcId", c.requireParam("pcId"));
            if (pc == null) throw new Refusal("4040", "评论不存在");
            JsonArray likers = pc.getAsJsonArray("likers");
            boolean liked = likers.contains(u.get("account"));
            if ("A".equals(c.param("action"))) {
                if (liked) throw new Refusal("4105", "已经点过赞了");
                likers.add(u.get("account"));
            } else {
                if (!liked) throw new Refusal("4105", "还没有点过赞");
                likers.remove(u.get("account"));
            }
            return null;
        });
        s.on(P + "project/postprojectcomment", c -> {
            JsonObject u = member(c);
            String piId = c.requireParam("piId");
            String content = c.param("content") == null ? "" : c.param("content").trim();
            if (content.isEmpty()) throw new Refusal("1002", "评论内容不能为空");
            if (c.state().find("projects", "piId", piId) == null) throw new Refusal("4040", "作品不存在");
            JsonObject pc = row("pcId", c.state().nextId("PC"), "piId", piId, "account", str(u, "account"), "content", content,
                    "floor", String.valueOf(c.state().where("projectComments", "piId", piId).size() + 1), "createDate", now());
            pc.add("likers", new JsonArray());
            c.state().table("projectComments").add(pc);
            return comment(c, pc, u);
        });
        s.on(P + "project/getprojectcommentlist", c -> {
            JsonObject u = c.user();
            JsonArray comments = new JsonArray();
            for (JsonObject pc : c.state().where("projectComments", "piId", c.requireParam("piId"))) comments.add(comment(c, pc, u));
            return comments;
        });
        s.on(P + "projectcartoon/getwallpaperlist", c -> c.state().where("wallpapers", "piId", c.requireParam("piId")));
        s.on(P + "gift/getgiftlist", c -> {
            c.signedInUser();
            return c.state().table("gifts");
        });
        s.on(P + "gift/giving2cartoon", c -> give(c, "lcId"));
        s.on(P + "gift/giving2movie", c -> give(c, "mId"));
        s.on(P + "movie/getmorepapalist", c -> {
            c.signedInUser();
            String mId = c.param("mId");
            List<JsonObject> gifts = mId == null || mId.isEmpty()
                    ? c.state().where("giftRecords", "piId", c.requireParam("piId")) : c.state().where("giftRecords", "mId", mId);
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (JsonObject g : gifts) totals.merge(str(g, "oprAccount"), num(g, "giftJpoint"), Integer::sum);
            List<JsonObject> papas = new ArrayList<>();
            for (Map.Entry<String, Integer> t : totals.entrySet()) {
                JsonObject who = c.state().find("users", "account", t.getKey());
                JsonObject papa = row("account", t.getKey(), "userNick", str(who, "usernick"), "headImgUrl", str(who, "imgurl"));
                papa.addProperty("giftJpoint", t.getValue());
                papas.add(papa);
            }
            papas.sort(Comparator.comparingInt((JsonObject o) -> num(o, "giftJpoint")).reversed());
            return page(c, papas, "papaList");
        });
    }

    private static Object liveCartoonInfo(Call c) throws Refusal {
        JsonObject u = c.user();
        JsonObject lc = episode(c);
        String piId = str(lc, "piId");
        JsonObject p = c.state().find("projects", "piId", piId);
        List<JsonObject> eps = c.state().where("liveCartoons", "piId", piId);
        eps.sort(Comparator.comparingInt((JsonObject o) -> num(o, "episodeNo")));
        int i = eps.indexOf(lc);
        JsonObject last = i > 0 ? eps.get(i - 1) : null;
        JsonObject next = i < eps.size() - 1 ? eps.get(i + 1) : null;
        String account = u == null ? null : str(u, "account");
        JsonObject d = row("piId", piId, "episodeNo", str(lc, "episodeNo"), "title", str(lc, "title"), "coverUrl", str(lc, "coverUrl"),
                "cartoonTitle", str(p, "cartoonTitle"), "cartoonDesc", str(p, "cartoonDesc"), "liveCartoonName", str(p, "cartoonTitle"),
                "cartoonCoverUrl", str(p, "cartoonCoverUrl"), "shareUrl", str(p, "shareUrl"), "projectName", str(p, "projectName"),
                "projectAuthor", str(p, "projectAuthor"), "projectDesc", str(p, "projectDesc"), "projectDescOriginal", str(p, "projectDescOriginal"),
                "projectOriginalUrl", str(p, "projectOriginalUrl"), "downloadLinkAndroid", str(p, "downloadLinkAndroid"),
                "haveProjectMovie", str(p, "haveProjectMovie"), "activeShareSwitch", str(p, "activeShareSwitch"),
                "lastLcId", last == null ? "" : str(last, "lcId"), "lastIsFree", last == null ? "" : str(last, "isFree"),
                "nextLcId", next == null ? "" : str(next, "lcId"), "nextIsFree", next == null ? "" : str(next, "isFree"),
                "haveDubbing", str(lc, "haveDubbing"), "readPermision", readable(c, u, lc) ? "Y" : "N",
                "haveDubbingPermission", account != null && crew(p).toString().contains("\"" + account + "\"") ? "Y" : "N");
        d.addProperty("currentEpisode", eps.size());
        d.addProperty("unlockJpoint", num(lc, "unlockJpoint"));
        JsonObject grade = first(c.state().where("grades", "lcId", str(lc, "lcId")), "account", account);
        d.addProperty("grade", grade == null ? 0 : num(grade, "grade"));
        d.addProperty("shareTimeLimit", u == null ? 0 : num(u, "shareTimeLimit"));
        d.add("listCartoonPage", lc.has("pages") ? lc.get("pages") : new JsonArray());
        d.add("projectCrewList", crew(p));
        JsonArray comments = new JsonArray();
        for (JsonObject pc : c.state().where("projectComments", "piId", piId)) {
            if (comments.size() < 10) comments.add(comment(c, pc, u));
        }
        d.add("projectCommentList", comments);
        if (account != null) {
            c.state().table("readHistory").remove(first(c.state().where("readHistory", "piId", piId), "account", account));
            c.state().table("readHistory").add(row("account", account, "piId", piId, "lcId", str(lc, "lcId"), "episodeNo", str(lc, "episodeNo")));
        }
        return d;
    }

    private static Object give(Call c, String target) throws Refusal {
        JsonObject u = member(c);
        JsonObject gift = c.state().find("gifts", "giftId", c.requireParam("giftId"));
        if (gift == null) throw new Refusal("4040", "礼物不存在");
        if (c.state().find("users", "account", c.requireParam("applyAccount")) == null) throw new Refusal("4040", "收礼人不存在");
        int price = num(gift, "giftJpoint");
        if (num(u, "jpoint") < price) throw new Refusal("4009", "剧点不足，请先充值", balance(u, "giftJpoint", price));
        u.addProperty("jpoint", num(u, "jpoint") - price);
        String id = c.requireParam(target);
        JsonObject lc = c.state().find("liveCartoons", "lcId", id);
        JsonObject record = row("oprAccount", str(u, "account"), "applyAccount", c.param("applyAccount"), "giftId", str(gift, "giftId"),
                "oprMsg", c.param("oprMsg"), target, id, "piId", lc == null ? null : str(lc, "piId"), "createDate", now());
        record.addProperty("giftJpoint", price);
        c.state().table("giftRecords").add(record);
        return balance(u, null, 0);
    }

    static JsonObject comment(Call c, JsonObject pc, JsonObject viewer) {
        JsonObject who = c.state().find("users", "account", str(pc, "account"));
        JsonObject p = c.state().find("projects", "piId", str(pc, "piId"));
        JsonArray likers = pc.getAsJsonArray("likers");
        return row("pcId", str(pc, "pcId"), "userAccount", str(pc, "account"), "userNick", str(who, "usernick"),
                "headImgUrl", str(who, "imgurl"), "lvNo", "1", "isFirstBlood", "1".equals(str(pc, "floor")) ? "Y" : "N",
                "isVip", UserApi.vip(who), "isBigPapa", "N", "isOwner", "N",
                "userRole", crew(p).toString().contains("\"" + str(pc, "account") + "\"") ? "2" : "1",
                "isLike", viewer != null && likers.contains(viewer.get("account")) ? "Y" : "N", "likeNums", String.valueOf(likers.size()),
                "replyNums", String.valueOf(c.state().where("commentReplies", "pcId", str(pc, "pcId")).size()), "floor", str(pc, "floor"), "createDate", str(pc, "createDate"), "content", str(pc, "content"));
    }

    private static JsonArray crew(JsonObject project) {
        return project.has("crew") ? project.getAsJsonArray("crew") : new JsonArray();
    }

    /** The episode named by lcId, or the first of piId when lcId is empty. */
    private static JsonObject episode(Call c) throws Refusal {
        String lcId = c.param("lcId");
        JsonObject lc = lcId == null || lcId.isEmpty() ? null : c.state().find("liveCartoons", "lcId", lcId);
        if (lc == null && (lcId == null || lcId.isEmpty())) lc = c.state().find("liveCartoons", "piId", c.param("piId"));
        if (lc == null) throw new Refusal("4101", "漫画还没产出");
        return lc;
    }

    private static boolean readable(Call c, JsonObject u, JsonObject lc) {
        if ("Y".equals(str(lc, "isFree"))) return true;
        if (u == null) return false;
        return "Y".equals(UserApi.vip(u)) || first(c.state().where("purchases", "lcId", str(lc, "lcId")), "account", str(u, "account")) != null;
    }

    /** The signed-in user, tourists refused. */
    private static JsonObject member(Call c) throws Refusal {
        JsonObject u = c.signedInUser();
        if ("2".equals(str(u, "way"))) throw new Refusal("1003", "游客请先登录");
        return u;
    }

    private static JsonObject balance(JsonObject u, String need, int cost) {
        JsonObject d = new JsonObject();
        d.addProperty("jPoint", num(u, "jpoint"));
        d.addProperty("coupon", num(u, "coupon"));
        if (need != null) d.addProperty(need, cost);
        return d;
    }

    private static JsonObject first(List<JsonObject> rows, String field, String value) {
        for (JsonObject r : rows) if (value != null && value.equals(str(r, field))) return r;
        return null;
    }

    static int num(JsonObject row, String field) {
        String v = row == null ? null : str(row, field);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

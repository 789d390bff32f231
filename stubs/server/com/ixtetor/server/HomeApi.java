/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ixtetor.server.CartoonApi.num;
import static com.ixtetor.server.ShellApi.PAGE;
import static com.ixtetor.server.ShellApi.array;
import static com.ixtetor.server.ShellApi.page;
import static com.ixtetor.server.ShellApi.row;
import static com.ixtetor.server.State.str;

/** Endpoints of the home area: feeds, discover, ranks, project pages, notifications, album. */
class HomeApi {

    static void register(ReplacementServer s) {
        s.on("/app-client/common/listbanner", c -> c.state().table("banners"));
        s.on("/app-client/common/bannercount", c -> {
            JsonObject b = c.state().find("banners", "biId", c.requireParam("biId"));
            if (b == null) throw new Refusal("4040", "广告不存在");
            b.addProperty("clickCount", num(b, "clickCount") + 1);
            return null;
        });
        s.on("/app-client/common/querychatdeletereason", c -> {
            JsonObject d = new JsonObject();
            d.add("deleteReasons", c.state().table("deleteReasons"));
            return d;
        });
        s.on("/app-client/project/newhomepage", HomeApi::homePage);
        s.on("/app-client/find/moduleinfolists", HomeApi::found);
        s.on("/app-client/find/applyactor", c -> {
            JsonObject u = c.signedInUser();
            if (!"3".equals(actorState(c.state(), u))) throw new Refusal("1006", "已经提交过申请了");
            u.addProperty("applyActorState", "2");
            return null;
        });
        s.on("/app-client/project/querydynamiclist", c -> {
            List<JsonObject> logs = rows(c.state(), "logs");
            logs.sort(Comparator.comparing((JsonObject l) -> str(l, "createDate")).reversed());
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject l : logs) ids.add(str(l, "piId"));
            JsonObject d = new JsonObject();
            d.add("projectIdLists", strings(ids));
            return d;
        });
        s.on("/app-client/project/getmorecrowdfundingprojectlist", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : c.page(crowdfunding(c.state()), PAGE)) {
                JsonObject o = row(p, "piId", "projectName", "crowdfundingProjectCoverUrl", "haveFinished", "projectDesc", "projectOwnerNick",
                        "projectTotalEpisode");
                o.addProperty("projectUpdateEpisode", String.valueOf(c.state().where("movies", "piId", str(p, "piId")).size()));
                o.addProperty("projectLogNums", String.valueOf(c.state().where("logs", "piId", str(p, "piId")).size()));
                o.addProperty("projectCommentNums", String.valueOf(c.state().where("projectComments", "piId", str(p, "piId")).size()));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("pageSize", String.valueOf(PAGE));
            d.add("crowdFundingProjectList", list);
            return d;
        });
        s.on("/client/movie/getmovierank", c -> movieRank(c.state()));
        s.on("/client/user/getpersonalrank", c -> personalRank(c.state()));
        s.on("/app-client/user/getnotificationlist", HomeApi::notifications);
        s.on("/app-client/user/readsysnotification", c -> {
            read(c, c.requireParam("mnId"));
            return null;
        });
        s.on("/app-client/user/replyquestion", c -> {
            JsonObject n = read(c, c.requireParam("mnId"));
            n.addProperty("userReplyMsg", c.requireParam("content"));
            return null;
        });
        s.on("/app-client/project/getprojectloginfobypliid", c -> {
            JsonObject log = c.state().find("logs", "pliId", c.requireParam("pliId"));
            read(c, c.param("mnId"));
            if (log == null) throw new Refusal("4060", "该贴子已被删除");
            JsonObject d = log.deepCopy();
            nick(c, d, str(log, "account"), "userNick", "headImgUrl");
            d.addProperty("projectName", str(c.state().find("projects", "piId", str(log, "piId")), "projectName"));
            d.addProperty("isRecommended", str(log, "isBoutique"));
            JsonArray replies = new JsonArray();
            for (JsonObject r : c.state().where("logComments", "pliId", str(log, "pliId"))) {
                JsonObject o = row(r, "plcId", "content", "createDate");
                nick(c, o, str(r, "account"), "oprNick", "oprHeadImgUrl");
                o.addProperty("oprAccount", str(r, "account"));
                o.addProperty("floor", String.valueOf(replies.size() + 1));
                o.addProperty("isOwner", str(r, "account").equals(str(log, "account")) ? "Y" : "N");
                replies.add(o);
            }
            d.add("replyList", replies);
            d.addProperty("commentNums", replies.size());
            return d;
        });
        s.on("/app-client/project/querycommentreplybypcid", c -> {
            JsonObject comment = c.state().find("projectComments", "pcId", c.requireParam("pcId"));
            read(c, c.param("mnId"));
            if (comment == null) throw new Refusal("4040", "该评论已被删除");
            JsonObject d = CartoonApi.comment(c, comment, c.user());
            JsonArray replies = new JsonArray();
            for (JsonObject r : c.state().where("commentReplies", "pcId", str(comment, "pcId"))) {
                JsonObject o = row(r, "pcrId", "content", "createDate");
                nick(c, o, str(r, "account"), "userNick", "headImgUrl");
                o.addProperty("userAccount", str(r, "account"));
                o.addProperty("lvNo", "1");
                o.addProperty("floor", String.valueOf(replies.size() + 1));
                replies.add(o);
            }
            d.add("replyList", replies);
            return d;
        });
        s.on("/app-client/projectcartoon/getprojectlivecartooninfo", HomeApi::cartoonInfo);
        s.on("/app-client/projectcartoon/chaseorcancel", c -> {
            JsonObject u = c.signedInUser();
            JsonObject p = cartoon(c, c.requireParam("piId"));
            JsonObject chase = chase(c.state(), u, str(p, "piId"));
            if ("Y".equals(c.param("action"))) {
                if (chase != null) throw new Refusal("1007", "已经追过了");
                chase = new JsonObject();
                chase.addProperty("account", str(u, "account"));
                chase.addProperty("kind", "cartoon");
                chase.addProperty("piId", str(p, "piId"));
                chase.addProperty("haveUpdate", "N");
                c.state().table("chases").add(chase);
            } else {
                if (chase == null) throw new Refusal("1007", "还没有追漫");
                c.state().table("chases").remove(chase);
            }
            return null;
        });
        s.on("/app-client/projectcartoon/chapterlist", c -> {
            c.signedInUser();
            JsonObject p = cartoon(c, c.requireParam("piId"));
            int lower = c.intParam("lowerRange", 1), upper = c.intParam("upperRange", Integer.MAX_VALUE);
            List<JsonObject> eps = new ArrayList<>();
            for (JsonObject lc : episodes(c.state(), str(p, "piId"))) {
                int no = num(lc, "episodeNo");
                if (no >= lower && no <= upper) eps.add(row(lc, "lcId", "episodeNo", "title"));
            }
            if ("desc".equalsIgnoreCase(c.param("sortOrder"))) Collections.reverse(eps);
            JsonObject d = new JsonObject();
            d.add("cartoonChapterList", array(eps));
            return d;
        });
        s.on("/client/user/gallery", c -> {
            c.signedInUser();
            List<JsonObject> photos = c.state().where("photos", "account", c.requireParam("oprAccount"));
            photos.sort(Comparator.comparing((JsonObject p) -> str(p, "createDate")).reversed());
            return page(c, photos, "galleryList");
        });
        s.on("/client/user/addgallery", c -> {
            JsonObject u = c.signedInUser();
            String account = str(u, "account");
            String[] keys = c.requireParam("imgUrls").split(",");
            for (String key : keys) {
                JsonObject up = c.state().find("uploads", "key", key);
                if (up == null || !account.equals(str(up, "account"))) throw new Refusal("1008", "图片未上传");
            }
            for (String key : keys) {
                JsonObject photo = new JsonObject();
                photo.addProperty("phId", c.state().nextId("PH"));
                photo.addProperty("account", account);
                photo.addProperty("createDate", LocalDate.now() + " 00:00:00");
                photo.addProperty("thumbImgUrl", DoujinApi.url(key));
                photo.addProperty("imgUrl", DoujinApi.url(key));
                photo.addProperty("resourceType", "1");
                c.state().table("photos").add(photo);
            }
            return null;
        });
    }

    /** The newest drama (movies) and cartoon (liveCartoons) episodes, newest first, with total plays for the ratings. */
    private static JsonObject homePage(Call c) {
        State st = c.state();
        List<JsonObject> items = new ArrayList<>();
        int moviePlay = 0, cartoonPlay = 0;
        for (JsonObject m : rows(st, "movies")) {
            moviePlay += num(m, "playNums");
            items.add(media(st, m, "1", str(m, "miId")));
        }
        for (JsonObject lc : rows(st, "liveCartoons")) {
            cartoonPlay += num(lc, "playNums");
            items.add(media(st, lc, "2", str(lc, "lcId")));
        }
        items.sort(Comparator.comparing((JsonObject m) -> m.get("createDate").isJsonNull() ? "" : str(m, "createDate")).reversed());
        JsonObject d = page(c, items, "mediaList");
        d.addProperty("movieTotalPlay", moviePlay);
        d.addProperty("liveCartoonTotalPlay", cartoonPlay);
        return d;
    }

    private static JsonObject media(State st, JsonObject episode, String type, String id) {
        JsonObject p = st.find("projects", "piId", str(episode, "piId"));
        JsonObject o = row(p, "piId", "projectName", "projectOwnerNick", "projectOwnerAccount", "projectTags", "projectSubType");
        o.addProperty("itemType", "item");
        o.addProperty("type", type);
        o.addProperty("id", id);
        o.addProperty("episodeNo", str(episode, "episodeNo"));
        o.addProperty("coverUrl", str(episode, "coverUrl"));
        o.addProperty("createDate", str(episode, "createDate"));
        o.addProperty("dateType", dateType(str(episode, "createDate")));
        o.addProperty("label", episode.has("label") ? str(episode, "label") : "0");
        o.addProperty("playNums", String.valueOf(num(episode, "playNums")));
        o.addProperty("projectPlay", num(episode, "playNums"));
        o.addProperty("projectCommNums", String.valueOf(st.where("projectComments", "piId", str(p, "piId")).size()));
        return o;
    }

    /** "1" today, "2" yesterday, "3" the day before, "4" earlier (or undated). */
    private static String dateType(String createDate) {
        if (createDate == null) return "4";
        long days = LocalDate.now().toEpochDay() - LocalDate.parse(createDate.substring(0, 10)).toEpochDay();
        return days >= 0 && days < 3 ? String.valueOf(days + 1) : "4";
    }

    /** The discover page, aggregated from projects, episodes, grades, gifts, fan works and follows. */
    private static JsonObject found(Call c) throws Refusal {
        JsonObject u = c.signedInUser();
        State st = c.state();
        JsonArray hot = new JsonArray(), serial = new JsonArray(), boutique = new JsonArray(), crowd = new JsonArray(), fans = new JsonArray();
        List<JsonObject> cartoons = new ArrayList<>();
        for (JsonObject p : rows(st, "projects")) if (str(p, "cartoonTitle") != null) cartoons.add(p);
        cartoons.sort(Comparator.comparingInt((JsonObject p) -> num(p, "visitNo")).reversed());
        for (JsonObject p : cartoons) {
            JsonObject o = row(p, "piId", "cartoonTitle", "cartoonCoverUrl", "visitNo");
            List<JsonObject> eps = episodes(st, str(p, "piId"));
            int current = eps.size(), total = num(p, "cartoonTotalEpisode");
            o.addProperty("currentEpisode", current);
            o.addProperty("totalEpisode", total);
            grades(st, eps, o);
            hot.add(o);
            if (current < total) serial.add(o);
        }
        for (JsonObject p : rows(st, "projects")) {
            if (str(p, "recommendDesc") == null) continue;
            JsonObject o = row(p, "piId", "projectName", "projectCoverUrl", "crowdfundingProjectCoverUrl", "recommendDesc", "projectOwnerNick");
            o.addProperty("projectTotalEpisode", num(p, "projectTotalEpisode"));
            List<JsonObject> movies = st.where("movies", "piId", str(p, "piId"));
            int play = 0;
            for (JsonObject m : movies) play += num(m, "playNums");
            o.addProperty("projectUpdateEpisode", movies.size());
            o.addProperty("projectPlayNums", String.valueOf(play));
            if ("Y".equals(str(p, "crowdfunding"))) crowd.add(o);
            else boutique.add(o);
        }
        for (JsonObject f : rows(st, "fans")) {
            JsonObject o = row(f, "fId", "fanName", "coverUrl", "fanDesc", "praiseNum");
            int readable = 0;
            String first = null;
            for (JsonObject ch : st.where("fanChapters", "fId", str(f, "fId"))) {
                if (!"2".equals(str(ch, "addState"))) continue;
                readable++;
                if (first == null) first = str(ch, "fcId");
            }
            o.addProperty("fcId", first);
            o.addProperty("updateChapterNum", String.valueOf(st.where("fanChapters", "fId", str(f, "fId")).size()));
            o.addProperty("viewChapterCnt", String.valueOf(readable));
            fans.add(o);
        }
        JsonArray actors = new JsonArray();
        for (JsonElement e : personalRank(st)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = row(r, "account", "userNick", "followerNums");
            o.addProperty("coverImgUrl", str(r, "headImgUrl"));
            actors.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("hotCartoonInfoList", hot);
        d.add("serialCartoonInfoList", serial);
        d.add("rankInfoList", movieRank(st));
        d.add("hotProjectInfoList", boutique);
        d.add("hotFanInfoList", fans);
        d.add("popularActorInfoList", actors);
        d.add("crowdfundingInfolist", crowd);
        d.addProperty("applyActorState", actorState(st, u));
        return d;
    }

    /** "1" already in a crew, "2" application pending, "3" may apply. */
    private static String actorState(State st, JsonObject u) {
        for (JsonObject p : rows(st, "projects")) {
            if (inCrew(p, str(u, "account"))) return "1";
        }
        return u.has("applyActorState") ? str(u, "applyActorState") : "3";
    }

    private static List<JsonObject> crowdfunding(State st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows(st, "projects")) if ("Y".equals(str(p, "crowdfunding"))) list.add(p);
        return list;
    }

    /** The projects that have a cartoon, by the J points of the gifts given to them, highest first. */
    private static JsonArray movieRank(State st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows(st, "projects")) {
            if (st.find("liveCartoons", "piId", str(p, "piId")) == null) continue;
            int office = 0;
            for (JsonObject g : st.where("giftRecords", "piId", str(p, "piId"))) office += num(g, "giftJpoint");
            JsonObject owner = st.find("users", "account", str(p, "projectOwnerAccount"));
            JsonObject o = row(p, "piId");
            o.addProperty("cartoonTitle", str(p, "projectName"));
            o.addProperty("coverUrl", str(p, "projectCoverUrl"));
            o.addProperty("account", str(p, "projectOwnerAccount"));
            o.addProperty("headImgUrl", owner == null ? null : str(owner, "imgurl"));
            o.addProperty("recentlyBoxOffice", String.valueOf(office));
            list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> num(o, "recentlyBoxOffice")).reversed());
        return array(list);
    }

    /** Users by their followers, most first. */
    private static JsonArray personalRank(State st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : rows(st, "users")) {
            if ("2".equals(str(u, "way"))) continue;
            JsonObject o = row(u, "account");
            o.addProperty("userNick", str(u, "usernick"));
            o.addProperty("headImgUrl", str(u, "imgurl"));
            o.addProperty("followerNums", String.valueOf(st.where("follows", "followAccount", str(u, "account")).size()));
            list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> num(o, "followerNums")).reversed());
        return array(list);
    }

    /** The user's notifications, newest first, with the sender's nick and avatar. */
    private static JsonObject notifications(Call c) throws Refusal {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : c.state().where("notifications", "account", str(c.signedInUser(), "account"))) {
            JsonObject o = n.deepCopy();
            nick(c, o, str(n, "oprAccount"), "userNick", "headImgUrl");
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "createDate")).reversed());
        return page(c, list, "userNotificationList");
    }

    /** Marks the signed-in user's notification mnId read; a null mnId marks nothing. */
    private static JsonObject read(Call c, String mnId) throws Refusal {
        JsonObject u = c.signedInUser();
        if (mnId == null) return null;
        JsonObject n = c.state().find("notifications", "mnId", mnId);
        if (n == null || !str(u, "account").equals(str(n, "account"))) throw new Refusal("4040", "消息不存在");
        n.addProperty("isReaded", "Y");
        return n;
    }

    /** The cartoon part of a project, with the user's chase, reading history and crew flag. */
    private static JsonObject cartoonInfo(Call c) throws Refusal {
        JsonObject u = c.user();
        JsonObject p = cartoon(c, c.requireParam("piId"));
        String piId = str(p, "piId"), account = u == null ? null : str(u, "account");
        if (u != null) read(c, c.param("mnId"));
        List<JsonObject> eps = episodes(c.state(), piId);
        JsonObject info = row(p, "piId", "cartoonTitle", "cartoonCoverUrl", "cartoonDesc", "shareUrl", "sortOrder", "projectOwnerAccount",
                "toMovieSwitch", "toMovieMsg");
        JsonObject owner = c.state().find("users", "account", str(p, "projectOwnerAccount"));
        info.addProperty("projectOwnerHeadImgUrl", owner == null ? null : str(owner, "imgurl"));
        JsonArray editors = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("editors")) {
            JsonObject ed = c.state().find("users", "account", e.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("editorAccount", e.getAsString());
            o.addProperty("editorHeadImgUrl", ed == null ? null : str(ed, "imgurl"));
            editors.add(o);
        }
        info.add("cartoonEditorList", editors);
        info.addProperty("totalEpisode", num(p, "cartoonTotalEpisode"));
        info.addProperty("currentEpisode", eps.size());
        info.addProperty("isChased", u != null && chase(c.state(), u, piId) != null ? "Y" : "N");
        grades(c.state(), eps, info);
        int free = 0;
        for (JsonObject lc : eps) if ("Y".equals(str(lc, "isFree"))) free++;
        info.addProperty("freeEpisode", free);
        JsonObject history = null;
        for (JsonObject h : c.state().where("readHistory", "piId", piId)) if (account != null && account.equals(str(h, "account"))) history = h;
        info.addProperty("historyEpisodeNo", history == null ? "0" : str(history, "episodeNo"));
        info.addProperty("lcId", history == null ? str(eps.get(0), "lcId") : str(history, "lcId"));
        JsonObject d = new JsonObject();
        d.add("projectLiveCartoonInfo", info);
        d.addProperty("flag", inCrew(p, account) ? "Y" : "N");
        return d;
    }

    /** Puts the sum of the grades given to the episodes, and how many grades, into o. */
    private static void grades(State st, List<JsonObject> eps, JsonObject o) {
        int sum = 0, users = 0;
        for (JsonObject lc : eps) {
            for (JsonObject g : st.where("grades", "lcId", str(lc, "lcId"))) {
                sum += num(g, "grade");
                users++;
            }
        }
        o.addProperty("totalGrade", sum);
        o.addProperty("gradeUserCnt", users);
    }

    private static boolean inCrew(JsonObject p, String account) {
        return account != null && p.has("crew") && p.get("crew").toString().contains("\"" + account + "\"");
    }

    /** The project piId with its cartoon episodes: "1111" when there is no such project, "4101" when it has no cartoon. */
    private static JsonObject cartoon(Call c, String piId) throws Refusal {
        JsonObject p = c.state().find("projects", "piId", piId);
        if (p == null) throw new Refusal("1111", "项目信息不存在");
        if (str(p, "cartoonTitle") == null || episodes(c.state(), piId).isEmpty()) throw new Refusal("4101", "项目漫画不存在");
        return p;
    }

    private static List<JsonObject> episodes(State st, String piId) {
        List<JsonObject> eps = st.where("liveCartoons", "piId", piId);
        eps.sort(Comparator.comparingInt((JsonObject o) -> num(o, "episodeNo")));
        return eps;
    }

    private static JsonObject chase(State st, JsonObject u, String piId) {
        for (JsonObject ch : st.where("chases", "account", str(u, "account"))) {
            if ("cartoon".equals(str(ch, "kind")) && piId.equals(str(ch, "piId"))) return ch;
        }
        return null;
    }

    private static List<JsonObject> rows(State st, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.table(table)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Puts the nick and avatar of account (users table) into o under the given names. */
    private static void nick(Call c, JsonObject o, String account, String nick, String avatar) {
        JsonObject who = c.state().find("users", "account", account);
        o.addProperty(nick, who == null ? null : str(who, "usernick"));
        o.addProperty(avatar, who == null ? null : str(who, "imgurl"));
    }

    private static JsonArray strings(Set<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }
}

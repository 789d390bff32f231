/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import static com.ixtetor.server.CartoonApi.num;
import static com.ixtetor.server.State.str;

/** Endpoints of the user area: tasks and sign-in, phone binding, invitations, products and charges, photos, moderator deletes. */
class UserApi {
    private static final int PHOTO_PAGE = 6;
    private static final Random RANDOM = new Random();
    private static KeyPair huaweiKeys;

    static void register(ReplacementServer s) {
        s.on("/app-client/tk/list", UserApi::taskList);
        s.on("/app-client/tk/signin", UserApi::signIn);
        s.on("/app-client/tk/exchangereward", UserApi::exchangeReward);
        s.on("/app-client/tk/attentionjnw", c -> complete(c.state(), c.signedInUser(), "3"));
        s.on("/app-client/tk/supportjnw", c -> complete(c.state(), c.signedInUser(), "4"));
        s.on("/app-client/tk/dailyshare", c -> complete(c.state(), c.signedInUser(), "7"));
        s.on("/app-client/common/createmobilecode", UserApi::createMobileCode);
        s.on("/app-client/tk/bindmobile", UserApi::bindMobile);
        s.on("/app-client/tk/invitefriendlist", UserApi::inviteList);
        s.on("/app-client/user/getproductlist", c -> products(c, "products"));
        s.on("/client/user/getvipproductlist", c -> products(c, "vipProducts"));
        s.on("/client/common/createcharge", UserApi::createCharge);
        s.on("/app-client/common/createcharge", UserApi::createCharge);
        s.on("/client/huawei/createcharge", UserApi::huaweiCharge);
        s.on("/client/user/getuserjpoint", UserApi::userJpoint);
        s.on("/app-client/user/allphotos", c -> photos(c, "photoList"));
        s.on("/app-client/user/getuserphotolist", c -> photos(c, "userPhotoList"));
        s.on("/api-client/chat/managerdeletecomment", c -> deleteComment(c, "logComments", "plcId"));
        s.on("/api-client/project/managerdeletecommentreply", c -> deleteComment(c, "commentReplies", "pcrId"));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** "Y" while the user's VIP lasts: vipValidateDate is later than now. */
    static String vip(JsonObject u) {
        return u != null && u.has("vipValidateDate") && u.get("vipValidateDate").getAsLong() > System.currentTimeMillis() ? "Y" : "N";
    }

    private static void add(JsonObject row, String field, int n) {
        row.addProperty(field, num(row, field) + n);
    }

    /** The user's progress row of the task (a daily task's only for today), or null. */
    private static JsonObject progress(State st, JsonObject task, String account) {
        for (JsonObject r : st.where("userTasks", "account", account)) {
            if (str(task, "tiId").equals(str(r, "tiId")) && (!"2".equals(str(task, "taskType")) || today().equals(str(r, "day")))) return r;
        }
        return null;
    }

    /** What the user has done towards a task that counts: friends credited (5), cartoons shared (6). */
    private static int schedule(State st, JsonObject task, String account) {
        switch (str(task, "taskSubType")) {
            case "5":
                int n = 0;
                for (JsonObject r : st.where("invites", "account", account)) if ("1".equals(str(r, "invitedState"))) n++;
                return n;
            case "6":
                return st.where("cartoonShares", "account", account).size();
            default:
                return 0;
        }
    }

    /** "1" to do, "2" rewarded, "3" reward waiting. */
    private static String receiveState(State st, JsonObject task, String account) {
        JsonObject r = progress(st, task, account);
        if (r != null) return str(r, "receiveState");
        return schedule(st, task, account) >= num(task, "taskDemand") && num(task, "taskDemand") > 0 && "56".contains(str(task, "taskSubType")) ? "3" : "1";
    }

    private static JsonObject signRow(State st, String account) {
        JsonObject s = st.find("signins", "account", account);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("account", account);
            st.table("signins").add(s);
        }
        String last = str(s, "lastSignDay");
        if (!today().equals(last) && !LocalDate.now().minusDays(1).toString().equals(last)) s.addProperty("signInTimes", 0);
        return s;
    }

    private static Object taskList(Call c) throws Refusal {
        State st = c.state();
        String account = str(c.signedInUser(), "account");
        JsonArray tasks = new JsonArray();
        for (JsonElement e : st.table("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String state = receiveState(st, t, account);
            t.addProperty("receiveState", state);
            t.addProperty("taskSchedule", "1".equals(state) ? schedule(st, t, account) : num(t, "taskDemand"));
            t.addProperty("haveTaskMsg", "3".equals(state) ? "Y" : "N");
            tasks.add(t);
        }
        JsonObject sign = signRow(st, account);
        JsonObject data = new JsonObject();
        data.addProperty("signInTimes", str(sign, "signInTimes"));
        data.addProperty("haveSign", today().equals(str(sign, "lastSignDay")) ? "Y" : "N");
        data.add("taskInfoVOs", tasks);
        data.add("dailyShare", st.find("shareInfos", "kind", "daily"));
        return data;
    }

    private static void credit(JsonObject user, String jpoint, String exe) {
        add(user, "jpoint", Integer.parseInt(jpoint));
        add(user, "exe", Integer.parseInt(exe));
    }

    private static Object signIn(Call c) throws Refusal {
        State st = c.state();
        JsonObject u = c.signedInUser();
        JsonObject sign = signRow(st, str(u, "account"));
        if (today().equals(str(sign, "lastSignDay"))) throw new Refusal("3002", "今天已经签到过了");
        int times = num(sign, "signInTimes") >= 7 ? 1 : num(sign, "signInTimes") + 1;
        sign.addProperty("signInTimes", times);
        sign.addProperty("lastSignDay", today());
        JsonObject reward = st.find("signinRewards", "day", "" + times);
        credit(u, str(reward, "rewardJpoint"), str(reward, "rewardExe"));
        if ("Y".equals(str(reward, "rewardVip"))) {
            long from = Math.max(System.currentTimeMillis(), u.has("vipValidateDate") ? u.get("vipValidateDate").getAsLong() : 0);
            u.addProperty("vipValidateDate", from + 86400000L);
        }
        return reward;
    }

    private static Object exchangeReward(Call c) throws Refusal {
        State st = c.state();
        JsonObject u = c.signedInUser();
        String account = str(u, "account");
        JsonObject task = st.find("tasks", "tiId", c.requireParam("tiId"));
        if (task == null) throw new Refusal("3003", "任务不存在");
        String state = receiveState(st, task, account);
        if ("2".equals(state)) throw new Refusal("3004", "奖励已经领过了");
        if (!"3".equals(state)) throw new Refusal("3005", "任务还没有完成");
        JsonObject r = progress(st, task, account);
        if (r == null) r = newProgress(st, task, account);
        r.addProperty("receiveState", "2");
        credit(u, str(task, "rewardJpoint"), str(task, "rewardExe"));
        JsonObject data = new JsonObject();
        data.addProperty("rewardJpoint", str(task, "rewardJpoint"));
        data.addProperty("rewardExe", str(task, "rewardExe"));
        return data;
    }

    private static JsonObject newProgress(State st, JsonObject task, String account) {
        JsonObject r = new JsonObject();
        r.addProperty("account", account);
        r.addProperty("tiId", str(task, "tiId"));
        r.addProperty("day", today());
        st.table("userTasks").add(r);
        return r;
    }

    /** Marks the user's task of that sub type done (reward waiting), once. */
    static Object complete(State st, JsonObject user, String subType) {
        JsonObject task = st.find("tasks", "taskSubType", subType);
        if (task != null && progress(st, task, str(user, "account")) == null) newProgress(st, task, str(user, "account")).addProperty("receiveState", "3");
        return null;
    }

    private static Object createMobileCode(Call c) throws Refusal {
        State st = c.state();
        String mobile = c.requireParam("userMobile");
        if (!mobile.matches("1\\d{10}")) throw new Refusal("10", "手机号格式不正确");
        if (!"BIND_MOBILE".equals(c.param("action"))) throw new Refusal("1002", "不支持的操作");
        if (st.find("users", "mobile", mobile) != null) throw new Refusal("1003", "该手机号已被绑定");
        for (JsonObject old : st.where("mobileCodes", "userMobile", mobile)) st.table("mobileCodes").remove(old);
        JsonObject code = new JsonObject();
        code.addProperty("userMobile", mobile);
        // The code is only stored in the mobileCodes table and is sent to no phone in this stub,
        // unlike the real server, which has to deliver it by text message for bindMobile to be
        // usable.
        code.addProperty("code", String.valueOf(1000 + RANDOM.nextInt(9000)));
        st.table("mobileCodes").add(code);
        return null;
    }

    private static Object bindMobile(Call c) throws Refusal {
        State st = c.state();
        JsonObject u = c.signedInUser();
        String mobile = c.requireParam("userMobile");
        JsonObject code = st.find("mobileCodes", "userMobile", mobile);
        if (code == null || !str(code, "code").equals(c.param("mobileCode"))) throw new Refusal("1004", "验证码错误");
        if (st.find("users", "mobile", mobile) != null) throw new Refusal("1003", "该手机号已被绑定");
        u.addProperty("mobile", mobile);
        st.table("mobileCodes").remove(code);
        return complete(st, u, "1");
    }

    private static Object inviteList(Call c) throws Refusal {
        State st = c.state();
        String account = str(c.signedInUser(), "account");
        JsonArray list = new JsonArray();
        int total = 0, succ = 0;
        for (JsonObject r : st.where("invites", "account", account)) {
            JsonObject friend = st.find("users", "account", str(r, "invitee"));
            JsonObject row = new JsonObject();
            row.addProperty("account", str(r, "invitee"));
            row.addProperty("userNick", str(friend, "usernick"));
            row.addProperty("headImgUrl", str(friend, "imgurl"));
            row.addProperty("rewardJpoint", str(r, "rewardJpoint"));
            row.addProperty("invitedState", str(r, "invitedState"));
            list.add(row);
            if ("1".equals(str(r, "invitedState"))) {
                succ++;
                total += num(r, "rewardJpoint");
            }
        }
        JsonObject share = st.find("shareInfos", "kind", "invite").deepCopy();
        share.addProperty("shareUrl", str(share, "shareUrl") + "?inviter=" + account);
        JsonObject data = new JsonObject();
        data.addProperty("totalRewardJpoint", "" + total);
        data.addProperty("inviteNum", "" + list.size());
        data.addProperty("inviteSuccNum", "" + succ);
        data.addProperty("inviteRuleUrl", str(share, "ruleUrl"));
        data.add("shareInfo", share);
        data.add("invitedList", list);
        return data;
    }

    private static Object products(Call c, String table) {
        JsonObject data = new JsonObject();
        data.add("productList", c.state().table(table));
        data.add("productTips", c.state().table("productTips"));
        return data;
    }

    /** A charge is made for a signed-in account (not a tourist) at the product's price in fen, and stays unpaid. */
    private static JsonObject order(Call c) throws Refusal {
        State st = c.state();
        JsonObject u = c.signedInUser();
        if ("2".equals(str(u, "way"))) throw new Refusal("1001", "请先登录");
        String pId = c.requireParam("pId");
        JsonObject p = st.find("products", "pId", pId);
        if (p == null) p = st.find("vipProducts", "pId", pId);
        if (p == null) throw new Refusal("2003", "商品不存在");
        String fen = new BigDecimal(str(p, "productMoney")).movePointRight(2).toBigInteger().toString();
        if (!fen.equals(c.param("amount"))) throw new Refusal("2001", "支付金额与商品价格不符");
        // The order is kept only in the in-memory orders table with paid false, and no payment
        // service is asked for a charge in this stub, unlike the real server, where the client
        // pays through such a service.
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", st.nextId("O"));
        o.addProperty("account", str(u, "account"));
        o.addProperty("pId", pId);
        o.addProperty("amount", fen);
        o.addProperty("subject", str(p, "productName"));
        o.addProperty("body", str(p, "productDesc"));
        o.addProperty("paid", false);
        st.table("orders").add(o);
        return o;
    }

    private static Object createCharge(Call c) throws Refusal {
        String channel = c.requireParam("channel");
        if (!Arrays.asList("wx", "alipay", "upacp").contains(channel)) throw new Refusal("2004", "不支持的支付渠道");
        JsonObject o = order(c);
        o.addProperty("channel", channel);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + str(o, "orderNo"));
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", str(o, "orderNo"));
        charge.addProperty("amount", num(o, "amount"));
        charge.addProperty("channel", channel);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", str(o, "subject"));
        charge.addProperty("body", str(o, "body"));
        charge.addProperty("paid", false);
        return charge;
    }

    private static Object huaweiCharge(Call c) throws Refusal {
        JsonObject o = order(c);
        o.addProperty("channel", "huawei");
        JsonObject d = new JsonObject();
        d.addProperty("productName", str(o, "subject"));
        d.addProperty("productDesc", str(o, "body"));
        d.addProperty("merchantId", "900086000000000001");
        d.addProperty("applicationID", "10000001");
        d.addProperty("amount", new BigDecimal(str(o, "amount")).movePointLeft(2).toPlainString());
        d.addProperty("requestId", str(o, "orderNo"));
        d.addProperty("sdkChannel", "1");
        d.addProperty("merchantName", "ixtetor");
        d.addProperty("serviceCatalog", "X6");
        d.addProperty("extReserved", "");
        d.addProperty("country", "CN");
        d.addProperty("currency", "CNY");
        List<String> pairs = new ArrayList<>();
        for (String k : d.keySet()) pairs.add(k + "=" + str(d, k));
        pairs.sort(null);
        try {
            // The key pair is generated here on first use and lasts only until the process ends,
            // so the sign checks only against the pubKey sent in this same reply, unlike the real
            // server, which signs with a merchant key known to the payment service.
            if (huaweiKeys == null) huaweiKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            Signature s = Signature.getInstance("SHA256WithRSA");
            s.initSign(huaweiKeys.getPrivate());
            s.update(String.join("&", pairs).getBytes("UTF-8"));
            d.addProperty("sign", Base64.getEncoder().encodeToString(s.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        d.addProperty("pubKey", Base64.getEncoder().encodeToString(huaweiKeys.getPublic().getEncoded()));
        return d;
    }

    /** The J-point balance; with a requestId, only when that order of the user is paid. */
    private static Object userJpoint(Call c) throws Refusal {
        JsonObject u = c.signedInUser();
        String requestId = c.param("requestId");
        if (requestId != null) {
            JsonObject o = c.state().find("orders", "orderNo", requestId);
            if (o == null || !str(u, "account").equals(str(o, "account")) || !o.get("paid").getAsBoolean()) throw new Refusal("2002", "订单未支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("jpoint", num(u, "jpoint"));
        return data;
    }

    /** The owner's photos, newest first, a page of PHOTO_PAGE; pageSize == currentSize means there may be more. */
    private static Object photos(Call c, String key) throws Refusal {
        List<JsonObject> rows = new ArrayList<>(c.state().where("photos", "account", c.requireParam("oprAccount")));
        rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
        JsonArray page = new JsonArray();
        for (JsonObject r : c.page(rows, PHOTO_PAGE)) {
            JsonObject p = r.deepCopy();
            p.addProperty("type", "photo");
            page.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageSize", PHOTO_PAGE);
        data.addProperty("currentSize", page.size());
        data.add(key, page);
        return data;
    }

    /** Deletes a comment (or reply) for its author or a manager. */
    private static Object deleteComment(Call c, String table, String idKey) throws Refusal {
        JsonObject u = c.signedInUser();
        JsonObject row = c.state().find(table, idKey, c.requireParam(idKey));
        if (row == null) throw new Refusal("4040", "评论不存在");
        if (!str(u, "account").equals(str(row, "account")) && !"Y".equals(str(u, "isManager"))) throw new Refusal("4030", "没有删除权限");
        c.state().table(table).remove(row);
        return null;
    }
}

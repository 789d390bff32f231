package com.ixtetor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: its params (query string and form body, UTF-8), raw body, requestHeadStr and user. */
public class Call {
    private final State state;
    private final String body;
    private final Map<String, String> params = new HashMap<>();
    final Map<String, Object> top = new LinkedHashMap<>();

    Call(HttpExchange ex, State state) throws IOException {
        this.state = state;
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        decode(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String b = body.trim();
        if (type != null && type.contains("x-www-form-urlencoded") && !b.startsWith("{") && !b.startsWith("[")) decode(b);
    }

    private void decode(String form) throws UnsupportedEncodingException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public State state() {
        return state;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String requireParam(String name) throws Refusal {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Refusal("1002", "缺少参数" + name);
        return v;
    }

    public int intParam(String name, int dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** The raw request body (a JSON body when the params travel in the query string). */
    public String body() {
        return body;
    }

    /** The parsed requestHeadStr (bean Header), empty when absent. */
    public JsonObject header() {
        String h = params.get("requestHeadStr");
        return h == null || h.isEmpty() ? new JsonObject() : new JsonParser().parse(h).getAsJsonObject();
    }

    /** The user whose token matches the token param; without a token, the account param or requestHeadStr account. */
    public JsonObject user() {
        String token = params.get("token");
        if (token != null && !token.isEmpty()) return state.find("users", "token", token);
        String account = params.get("account");
        return state.find("users", "account", account != null ? account : State.str(header(), "account"));
    }

    public JsonObject signedInUser() throws Refusal {
        JsonObject u = user();
        if (u == null) throw new Refusal("1001", "请先登录");
        return u;
    }

    /** Page pageNow (from 1) of rows, size rows a page. */
    public <T> List<T> page(List<T> rows, int size) {
        int from = Math.min(rows.size(), Math.max(0, intParam("pageNow", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Adds a field beside Result/Desc/Data in the reply (e.g. a top-level qiniuToken). */
    public void top(String name, Object value) {
        top.put(name, value);
    }
}

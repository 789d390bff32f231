/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: its params (query string and form body, UTF-8), raw body and user. */
public class Call {
    private final State state;
    private final byte[] body;
    private final Map<String, String> params = new HashMap<>();
    final Map<String, Object> top = new LinkedHashMap<>();

    Call(HttpExchange ex, State state) throws IOException {
        this.state = state;
        body = ex.getRequestBody().readAllBytes();
        decode(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String b = body().trim();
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

    /** The raw request body as text (a JSON body when the params travel in the query string). */
    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The raw request body's bytes (an uploaded file). */
    public byte[] bytes() {
        return body;
    }

    /** The user whose token matches the token param. */
    public JsonObject user() {
        return state.find("users", "token", params.get("token"));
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

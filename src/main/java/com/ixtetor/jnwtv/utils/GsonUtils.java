/*
 * Shares one Gson instance, plus a fromJson whose return type the caller infers.
 */
package com.ixtetor.jnwtv.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson instance() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class clazz) {
        return (T) GSON.fromJson(json, clazz);
    }
}

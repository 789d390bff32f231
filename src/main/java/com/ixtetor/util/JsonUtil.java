/*
 * Thin wrappers that convert between JSON text and objects through the shared Gson instance from
 * GsonUtils.
 */
package com.ixtetor.util;

import com.google.gson.reflect.TypeToken;
import com.ixtetor.jnwtv.utils.GsonUtils;

import java.util.List;

public class JsonUtil {

    public static <T> T Json2T(String json, Class<T> cls) {
        return GsonUtils.instance().fromJson(json, cls);
    }

    public static <T> List<T> Json2List(String json, Class<T> cls) {
        // TypeToken.getParameterized builds the runtime type List of cls, so Gson creates elements
        // of cls rather than generic maps.
        return GsonUtils.instance().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String Object2Json(Object object) {
        return GsonUtils.instance().toJson(object);
    }

    public static String list2json(List<?> list) {
        return GsonUtils.instance().toJson(list);
    }
}

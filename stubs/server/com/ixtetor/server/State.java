/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The server's in-memory state: one JsonArray of JsonObjects per table, loaded from stubs/server/seed.json. */
public class State {
    static final File SEED = new File(System.getProperty("basedir", "."), "stubs/server/seed.json");
    private JsonObject root;
    private int seq;

    synchronized void load() {
        try {
            root = new JsonParser().parse(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + SEED.getAbsolutePath(), e);
        }
        seq = 100000;
    }

    public synchronized JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose field equals value (as a string), in table order; never null. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** The field as a string, or null when absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}

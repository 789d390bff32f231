/*
 * Stores each key's string as the whole content of one file in an ACache folder under the app
 * cache directory. Each get call builds a new instance over the same folder, so instances share
 * state only through those files.
 */
package com.ixtetor.cache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

/**
 * 简单磁盘缓存：一个 key 一个文件，放在应用缓存目录下
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // mkdirs leaves an existing folder as it is.
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // FileOutputStream truncates the file, so put replaces any old value; an IOException is
        // only printed, and a null value throws NullPointerException, which is not caught.
        try (FileOutputStream out = new FileOutputStream(new File(mDir, key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        try (Scanner scanner = new Scanner(new File(mDir, key), "UTF-8")) {
            // The \A delimiter makes next() return the whole file, so an empty file gives an empty
            // string, while a missing file gives null in the catch below.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        try {
            // Returns null both for a missing file and for text that does not parse as a JSON
            // array.
            return json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}

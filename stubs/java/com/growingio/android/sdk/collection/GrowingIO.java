/** Stand-in for the GrowingIO analytics client: tracking is a no-op. */
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
    }
}

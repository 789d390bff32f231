package com.ixtetor.server;

import com.google.gson.JsonObject;

/** Endpoints of the fan-work (doujin) area (gaps/area-doujin.md §2). */
class DoujinApi {
    static void register(ReplacementServer s) {
        Endpoint info = c -> {
            JsonObject fan = c.state().find("fans", "fId", c.requireParam("fId"));
            if (fan == null) throw new Refusal("4040", "作品不存在");
            JsonObject data = new JsonObject();
            data.add("fanInfo", fan);
            return data;
        };
        s.on("/app-client/fan/info", info);
        s.on("/client/fan/info", info);
    }
}

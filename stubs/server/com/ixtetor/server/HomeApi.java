package com.ixtetor.server;

/** Endpoints of the home area (gaps/area-home.md §2). */
class HomeApi {
    static void register(ReplacementServer s) {
        ShellApi.register(s);
    }
}

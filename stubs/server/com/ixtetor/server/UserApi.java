package com.ixtetor.server;

/** Endpoints of the user area (gaps/area-user.md §2). */
class UserApi {
    static void register(ReplacementServer s) {
    }
}

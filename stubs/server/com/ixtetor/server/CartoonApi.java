package com.ixtetor.server;

/** Endpoints of the cartoon area (gaps/area-cartoon.md §2). */
class CartoonApi {
    static void register(ReplacementServer s) {
    }
}

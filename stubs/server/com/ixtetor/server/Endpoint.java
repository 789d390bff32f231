/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

/** One endpoint of the replacement server: returns the reply's "Data" (JsonElement, Map, List, bean or null). */
public interface Endpoint {
    Object handle(Call c) throws Refusal;
}

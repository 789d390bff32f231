/*
 * A network request that is started by calling execute().
 */
package com.ixtetor.network;

public interface INetworkTask {
    void execute();
}

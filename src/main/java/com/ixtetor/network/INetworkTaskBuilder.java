/*
 * Fluent builder for a network task: each setter returns the builder so calls chain, and the
 * generic build() hands back the task typed as any INetworkTask subtype the caller assigns it to.
 */
package com.ixtetor.network;

public interface INetworkTaskBuilder {
    <T extends INetworkTask> T build();

    INetworkTaskBuilder direct(String url);

    INetworkTaskBuilder addParam(String name, String value);

    INetworkTaskBuilder addBody(String name, String value);

    INetworkTaskBuilder timeout(int timeout);

    INetworkTaskBuilder retry(int retry);

    INetworkTaskBuilder method(int method);

    INetworkTaskBuilder listen(INetworkListener listener);
}

/*
 * Callback pair for a network request: the response text on success, or the exception on failure.
 */
package com.ixtetor.network;

public interface INetworkListener {
    void onSuccess(String response);

    void onFailure(Exception e);
}

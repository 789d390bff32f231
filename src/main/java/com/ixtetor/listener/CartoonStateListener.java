/*
 * Callbacks for an error and for exit, both without arguments.
 */
package com.ixtetor.listener;

public interface CartoonStateListener {
    void onError();

    void onExit();
}

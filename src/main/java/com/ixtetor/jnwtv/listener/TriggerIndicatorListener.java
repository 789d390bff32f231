/*
 * Single no-argument callback, trigger, with no payload or result.
 */
package com.ixtetor.jnwtv.listener;

public interface TriggerIndicatorListener {
    void trigger();
}

/*
 * Single callback that receives one boolean through setIsActor.
 */
package com.ixtetor.jnwtv.listener;

public interface ProjectListener {
    void setIsActor(boolean isActor);
}

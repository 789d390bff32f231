/*
 * Event asking for an update check of the cartoon identified by piId.
 */
package com.ixtetor.events;

/**
 * 描述：检查漫画更新
 */
public class CheckCartoonUpdateEvent extends BaseEvent {
    public String piId;

    public CheckCartoonUpdateEvent(String piId) {
        this.piId = piId;
    }
}

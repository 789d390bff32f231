/*
 * Event whose only data is the pcId passed to BaseEvent's constructor.
 */
package com.ixtetor.bean;

import com.ixtetor.events.BaseEvent;

/**
 * 删除评论事件，msg 为 pcId
 */
public class DeleteLogEvent extends BaseEvent {
    public DeleteLogEvent(String pcId) {
        super(pcId);
    }
}

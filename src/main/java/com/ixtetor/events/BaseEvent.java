/*
 * Event base class; isMe is false when msg is null, and otherwise compares msg using equals.
 */
package com.ixtetor.events;

/**
 * 描述：事件基类，msg 标识事件属于谁
 */
public class BaseEvent {
    public String msg;

    public BaseEvent() {
    }

    public BaseEvent(String msg) {
        this.msg = msg;
    }

    public boolean isMe(String msg) {
        return this.msg != null && this.msg.equals(msg);
    }
}

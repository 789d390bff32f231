/*
 * Event for a change in a doujin work's serial state: id holds the fId and state holds the
 * updateState value.
 */
package com.ixtetor.events;

/**
 * 描述：同人连载状态改变
 */
public class DoujinStateEvent extends BaseEvent {
    public String id;//fId
    public String state;//updateState

    public DoujinStateEvent(String fId, String updateState) {
        this.id = fId;
        this.state = updateState;
    }
}

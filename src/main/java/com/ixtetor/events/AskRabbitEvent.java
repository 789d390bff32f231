/*
 * Reply event; the base constructor stores the mnId in msg.
 */
package com.ixtetor.events;

/**
 * 描述：提问回复事件，msg 为 mnId
 */
public class AskRabbitEvent extends BaseEvent {
    public String data;//回复内容

    public AskRabbitEvent(String mnId, String data) {
        super(mnId);
        this.data = data;
    }
}

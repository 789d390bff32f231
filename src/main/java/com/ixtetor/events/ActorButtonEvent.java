/*
 * An event with no fields, so receivers act on its type alone.
 */
package com.ixtetor.events;

/**
 * 描述：角色按钮事件
 */
public class ActorButtonEvent extends BaseEvent {
    public ActorButtonEvent() {

    }
}

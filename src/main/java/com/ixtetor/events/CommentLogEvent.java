/*
 * Field-less event; its type alone carries the whole message.
 */
package com.ixtetor.events;

public class CommentLogEvent extends BaseEvent {
}

/*
 * Field-less event; its type alone signals a refresh of novel comments.
 */
package com.ixtetor.events;

public class RefreshNovelCommentEvent extends BaseEvent {
}

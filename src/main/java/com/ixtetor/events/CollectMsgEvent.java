/*
 * Field-less signal that RowsFragment.read posts when an updated collection entry is opened.
 */
package com.ixtetor.events;

public class CollectMsgEvent extends BaseEvent {
}

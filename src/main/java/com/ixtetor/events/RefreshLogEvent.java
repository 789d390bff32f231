/*
 * Field-less signal; MixLogPage turns its refresh spinner on whenever one arrives.
 */
package com.ixtetor.events;

public class RefreshLogEvent extends BaseEvent {
}

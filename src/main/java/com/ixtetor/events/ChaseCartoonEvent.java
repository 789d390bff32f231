/*
 * Field-less signal; ChasedCartoonsFragment reloads its list whenever one arrives.
 */
package com.ixtetor.events;

public class ChaseCartoonEvent extends BaseEvent {
}

/*
 * Field-less signal; ChasedProjectsFragment reloads its list whenever one arrives.
 */
package com.ixtetor.events;

public class ChaseProjectEvent extends BaseEvent {
}

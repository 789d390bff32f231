/*
 * Field-less event; its type alone signals the daily share task.
 */
package com.ixtetor.events;

public class TaskDailyShareEvent extends BaseEvent {
}

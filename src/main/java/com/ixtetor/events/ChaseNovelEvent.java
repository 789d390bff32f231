/*
 * Event with a boolean flag; CollectNovelFragment reloads its shelf when it receives one.
 */
package com.ixtetor.events;

public class ChaseNovelEvent extends BaseEvent {
    public boolean flag;

    public ChaseNovelEvent(boolean flag) {
        this.flag = flag;
    }
}

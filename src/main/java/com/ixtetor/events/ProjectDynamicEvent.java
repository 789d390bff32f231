/*
 * Count-change event for the work with this id, carrying its commentNum and logNum values as the
 * sender supplies them.
 */
package com.ixtetor.events;

/**
 * 描述：作品动态数变化
 */
public class ProjectDynamicEvent extends BaseEvent {
    public String id;
    public int commentNum;
    public int logNum;

    public ProjectDynamicEvent(String id, int commentNum, int logNum) {
        this.id = id;
        this.commentNum = commentNum;
        this.logNum = logNum;
    }
}

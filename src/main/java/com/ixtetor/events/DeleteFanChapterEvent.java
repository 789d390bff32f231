/*
 * Event carrying the fId of a deleted doujin work, nothing else.
 */
package com.ixtetor.events;

/**
 * 描述：删除同人作品
 */
public class DeleteFanChapterEvent extends BaseEvent {
    public String fId;

    public DeleteFanChapterEvent(String fId) {
        this.fId = fId;
    }
}

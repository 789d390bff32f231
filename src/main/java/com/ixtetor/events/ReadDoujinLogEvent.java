/*
 * Reading-progress event for doujin chapter fcId, carrying the postition and itemCnt values
 * exactly as the sender supplies them.
 */
package com.ixtetor.events;

/**
 * 描述：同人章节阅读进度
 */
public class ReadDoujinLogEvent extends BaseEvent {
    public String fcId;
    public int postition;
    public int itemCnt;

    public ReadDoujinLogEvent(String fcId, int postition, int itemCnt) {
        this.fcId = fcId;
        this.postition = postition;
        this.itemCnt = itemCnt;
    }
}

/*
 * Event object; the constructor stores its piId argument in the field id, next to the episode
 * number and lcId.
 */
package com.ixtetor.bean;

/**
 * 继续阅读事件：漫画阅读到的话数
 */
public class ContinueReadEvent {
    public String id;//piId
    public String historyEpisodeNo;
    public String lcId;

    public ContinueReadEvent(String piId, String episodeNo, String lcId) {
        this.id = piId;
        this.historyEpisodeNo = episodeNo;
        this.lcId = lcId;
    }
}

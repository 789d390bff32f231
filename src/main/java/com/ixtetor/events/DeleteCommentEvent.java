/*
 * Deletion event: msg holds the owning pliId and id holds the deleted plcId or pcrId. The
 * three-argument form also sets deleteIndex, which otherwise stays 0.
 */
package com.ixtetor.events;

/**
 * 描述：删除评论/回复事件，msg 为被删项所属的 pliId
 */
public class DeleteCommentEvent extends BaseEvent {
    public String id;//plcId 或 pcrId
    public int deleteIndex;

    public DeleteCommentEvent(String plcId, String pliId) {
        super(pliId);
        this.id = plcId;
    }

    public DeleteCommentEvent(String pcrId, String pliId, int deleteIndex) {
        this(pcrId, pliId);
        this.deleteIndex = deleteIndex;
    }
}

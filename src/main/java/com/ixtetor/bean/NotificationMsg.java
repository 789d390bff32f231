/*
 * Public-field record of one notification. Every field except contentSpan is a string, flags and
 * dates included.
 */
package com.ixtetor.bean;

import android.text.SpannableStringBuilder;

/**
 * 通知消息
 */
public class NotificationMsg {
    public String mnId;
    public String notifyType;
    public String notifyModuleId;
    public String content;
    public String userNick;
    public String headImgUrl;
    public String oprAccount;
    public String createDate;
    public String isReaded;//Y:已读
    public String piId;
    public String key4;
    public String fciId;
    public String userReplyMsg;
    public String notifyMsg;
    public String replyMsg;//语音地址
    public String likingVolMsg;
    /**
     * Being transient, this field is skipped by Gson and by Java serialization, so it stays null
     * until client code fills it.
     */
    public transient SpannableStringBuilder contentSpan;//客户端生成
}

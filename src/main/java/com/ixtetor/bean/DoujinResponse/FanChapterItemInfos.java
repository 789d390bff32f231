/*
 * Serializable bean; itemNo and nextItemNo are Strings, so the chain is followed by matching one
 * item's nextItemNo to another's itemNo as text.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

/**
 * 同人章节的一条内容（楼层），按 itemNo/nextItemNo 串成链表
 */
public class FanChapterItemInfos implements Serializable {
    public String fciId;
    public String itemNo;
    public String nextItemNo;
    public String isFirst;
    public int roleId;
    public String contentType;//1文字 2图片
    public String content;
    public String imgKey;
    public String imgUrl;
    public int imgWidth;
    public int imgHeight;
}

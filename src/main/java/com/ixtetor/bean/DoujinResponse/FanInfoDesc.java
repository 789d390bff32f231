/*
 * Serializable holder for the descriptive fields of one entry. Every field is a public String, so
 * counts such as wordCnt, itemCnt and readingAmt arrive as text and must be parsed before any
 * arithmetic.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

public class FanInfoDesc implements Serializable {
    public String fId;
    public String coverUrl;
    public String fanName;
    public String author;
    public String account;
    public String fanDesc;
    public String wordCnt;
    public String itemCnt;
    public String praiseNum;
    public String fanTags;
    public String readingAmt;
    public String updateState;
    public String totalEpisode;
    public String shareUrl;
    public String headImgUrl;
}

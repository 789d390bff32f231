/*
 * Read-only star-ranking entry with no setters. Account, nickname, avatar URL and follower count
 * are all strings.
 */
package com.ixtetor.model;

/**
 * 明星榜的一项
 */
public class RankPersonal {
    private String account;
    private String userNick;
    private String headImgUrl;
    private String followerNums;

    public String getAccount() {
        return account;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getFollowerNums() {
        return followerNums;
    }
}

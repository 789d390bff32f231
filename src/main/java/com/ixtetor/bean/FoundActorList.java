/*
 * Read-only bean for one popular actor; followerNums is a String, so it must be parsed before any
 * numeric use.
 */
package com.ixtetor.bean;

/**
 * 发现页人气演员
 */
public class FoundActorList {
    private String account;
    private String userNick;
    private String coverImgUrl;
    private String followerNums;

    public String getAccount() {
        return account;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getFollowerNums() {
        return followerNums;
    }
}

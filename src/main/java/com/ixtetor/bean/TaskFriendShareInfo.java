/*
 * Read-only share payload for inviting friends, with ShareTaskList's fields except shareImg; with
 * no setters, its values are set only by reflection.
 */
package com.ixtetor.bean;

/**
 * 邀请好友的分享信息
 */
public class TaskFriendShareInfo {
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImgUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}

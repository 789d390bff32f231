/*
 * Read-only share payload for one daily share task.
 */
package com.ixtetor.bean.Response;

/**
 * 每日分享任务的分享信息
 */
public class ShareTaskList {
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImgUrl;
    /**
     * shareImg and shareImgUrl are separate fields, and either one stays null if the JSON lacks
     * it.
     */
    private String shareImg;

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

    public String getShareImg() {
        return shareImg;
    }
}

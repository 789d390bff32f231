/*
 * Read-only record of one hot fan work on the discover page, held in FoundResponse.Data's
 * hotFanInfoList. It has getters and no setters, so its values can only be filled by reflection,
 * as Gson does.
 */
package com.ixtetor.bean;

/**
 * 发现页热门同人
 */
public class HotFanInfoList {
    private String fId;
    private String fcId;
    private String fanName;
    private String fanDesc;
    private String coverUrl;
    /**
     * The counts here are held as strings, so parse them before any arithmetic and handle a null
     * or non-numeric value.
     */
    private String updateChapterNum;
    private String praiseNum;
    private String viewChapterCnt;//可阅读章节数

    public String getfId() {
        return fId;
    }

    public String getFcId() {
        return fcId;
    }

    public String getFanName() {
        return fanName;
    }

    public String getFanDesc() {
        return fanDesc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUpdateChapterNum() {
        return updateChapterNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getViewChapterCnt() {
        return viewChapterCnt;
    }
}

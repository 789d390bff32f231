/*
 * Read-only record of one hot interactive comic, listed in FoundResponse.Data; with no setters, it
 * is filled only by reflection.
 */
package com.ixtetor.bean;

/**
 * 热门互动漫画
 */
public class LiveCartoon {
    private String piId;
    private String cartoonTitle;
    private String cartoonCoverUrl;
    private String totalEpisode;
    private String currentEpisode;
    private String visitNo;
    /**
     * Unlike the episode fields, which are strings here, both grade fields are ints and stay 0
     * when the JSON omits them, so any division by gradeUserCnt needs a zero check.
     */
    private int totalGrade;
    private int gradeUserCnt;

    public String getPiId() {
        return piId;
    }

    public String getCartoonTitle() {
        return cartoonTitle;
    }

    public String getCartoonCoverUrl() {
        return cartoonCoverUrl;
    }

    public String getTotalEpisode() {
        return totalEpisode;
    }

    public String getCurrentEpisode() {
        return currentEpisode;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public int getTotalGrade() {
        return totalGrade;
    }

    public int getGradeUserCnt() {
        return gradeUserCnt;
    }
}

/*
 * Read-only record of one serialized comic on the discover page; with no setters, it is filled
 * only by reflection.
 */
package com.ixtetor.bean;

/**
 * 连载漫画
 */
public class SerialCartoon {
    private String piId;
    private String cartoonTitle;
    private String cartoonCoverUrl;
    /**
     * The episode counts are ints here, though LiveCartoon holds the same names as strings, so a
     * non-numeric JSON value for them fails Gson parsing of this class.
     */
    private int totalEpisode;
    private int currentEpisode;
    private String visitNo;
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

    public int getTotalEpisode() {
        return totalEpisode;
    }

    public int getCurrentEpisode() {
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

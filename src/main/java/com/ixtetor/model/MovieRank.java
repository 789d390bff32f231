/*
 * Read-only box-office ranking entry with no setters or constructor. Every value, including the
 * recent box office, is kept as a string and exposed through a matching getter.
 */
package com.ixtetor.model;

/**
 * 票房榜的一项
 */
public class MovieRank {
    private String piId;
    private String account;
    private String coverUrl;
    private String cartoonTitle;
    private String recentlyBoxOffice;
    private String headImgUrl;

    public String getPiId() {
        return piId;
    }

    public String getAccount() {
        return account;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCartoonTitle() {
        return cartoonTitle;
    }

    public String getRecentlyBoxOffice() {
        return recentlyBoxOffice;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}

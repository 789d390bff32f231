/*
 * Read-only holder for one home-page banner. The private fields have no setters or constructor, so
 * they can only be filled reflectively, as by a JSON parser. bannerType is a String, so compare it
 * as text.
 */
package com.ixtetor.bean;

/**
 * 首页 Banner
 */
public class Banner {
    private String biId;
    private String imgUrl;
    private String bannerType;//1剧 2网页 3VIP ... 11
    private String piId;
    private String miId;
    private String url;
    private String busiId;

    public String getBiId() {
        return biId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getPiId() {
        return piId;
    }

    public String getMiId() {
        return miId;
    }

    public String getUrl() {
        return url;
    }

    public String getBusiId() {
        return busiId;
    }
}

/*
 * One photo entry, Serializable so it can travel in an Intent. setType and setCreateDate let
 * client code build a header row in the same list, using the same class as real photos.
 */
package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 用户照片；type 为 "tab" 时是客户端插入的日期标题
 */
public class UserPhotoList implements Serializable {
    private String type;
    private String createDate;//yyyy-MM-dd HH:mm:ss
    private String thumbImgUrl;
    /**
     * imgUrl is public, while the thumbnail URL is private and has a getter only.
     */
    public String imgUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }
}

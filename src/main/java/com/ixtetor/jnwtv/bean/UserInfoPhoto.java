/*
 * One album-list entry. The image URL is read-only, but the resource type also has a setter so the
 * client can change it.
 */
package com.ixtetor.jnwtv.bean;

/**
 * 相册列表的一项；resourceType "10001" 为客户端加入的"添加"项
 */
public class UserInfoPhoto {
    private String resourceType;
    private String imgUrl;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

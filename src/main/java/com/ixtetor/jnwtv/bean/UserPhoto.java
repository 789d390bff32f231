/*
 * Single photo entry whose only value is its public thumbnail URL.
 */
package com.ixtetor.jnwtv.bean;

/**
 * 用户相册中的照片
 */
public class UserPhoto {
    public String thumbImgUrl;
}

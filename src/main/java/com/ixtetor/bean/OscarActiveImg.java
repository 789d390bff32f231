/*
 * Holds the two URLs of one activity background, one for 2x and one for 3x.
 */
package com.ixtetor.bean;

/**
 * 活动背景图
 */
public class OscarActiveImg {
    public String activeBgi2xUrl;
    public String activeBgi3xUrl;
}

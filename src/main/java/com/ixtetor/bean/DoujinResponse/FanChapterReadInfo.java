/*
 * Serializable bean for one item while reading; it carries the role's type, name and avatar URL
 * directly, and contentType is a String code.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

/**
 * 阅读同人章节时的一条内容
 */
public class FanChapterReadInfo implements Serializable {
    public String fciId;
    public String itemNo;
    public int roleId;
    public int roleType;//1主角 2旁白 3其他
    public String roleName;
    public String roleHeadImgUrl;
    public String contentType;//1文字 2图片
    public String content;
    public String imgUrl;
    public int imgWidth;
    public int imgHeight;
}

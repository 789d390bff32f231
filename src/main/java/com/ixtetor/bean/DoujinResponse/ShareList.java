/*
 * Read-only share details for a chapter: link, title, description and image URL. The fields are
 * private with getters only, so they are filled reflectively, as by a JSON parser.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

/**
 * 同人章节的分享信息
 */
public class ShareList implements Serializable {
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImgUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}

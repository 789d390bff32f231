/*
 * Serializable record close to FanInfoDesc. It has no author, account, praiseNum or headImgUrl,
 * and it adds coverImgUrl next to coverUrl. The fields fmiId and fanType sit behind getters and
 * setters, while the rest are public. All values are Strings.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

public class FanInfos implements Serializable {
    public String fId;
    public String coverUrl;
    /**
     * Although private, this field is still included by Gson and by Java serialization, since both
     * work on fields rather than on methods.
     */
    private String fmiId;
    public String fanName;
    private String fanType;
    public String fanDesc;
    public String wordCnt;
    public String itemCnt;
    public String fanTags;
    public String readingAmt;
    public String updateState;
    public String totalEpisode;
    public String shareUrl;
    public String coverImgUrl;

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getFmiId() {
        return fmiId;
    }

    public void setFmiId(String fmiId) {
        this.fmiId = fmiId;
    }
}

/*
 * Serializable bean for one list entry, with private String fields behind getters and setters.
 * Every numeric or coded value, including readingAmt, praiseNum, updateState and fanType, is kept
 * as text.
 */
package com.ixtetor.bean.Response;

import java.io.Serializable;

public class DoujinPage implements Serializable {
    private String fId;
    private String fanName;
    private String fanDesc;
    private String coverUrl;
    /**
     * Each new instance starts with "item" and keeps it until setItemType runs. A deserializer
     * that builds through the no-argument constructor keeps this value when the input has no
     * itemType.
     */
    private String itemType = "item";
    private String viewChapterCnt;
    private String fcId;
    private String readingAmt;//阅读数
    private String praiseNum;//点赞数量
    private String updateState;//连载状态 1：连载中，2：已完结
    private String fanType;//同人类别1普通类别，2精选类别

    /**
     * The getter is named getfId, not getFId. JavaBeans introspection maps getfId to the property
     * fId, while getFId would map to FId, so renaming it changes what bean-based tools see.
     */
    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    public String getFanDesc() {
        return fanDesc;
    }

    public void setFanDesc(String fanDesc) {
        this.fanDesc = fanDesc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getViewChapterCnt() {
        return viewChapterCnt;
    }

    public void setViewChapterCnt(String viewChapterCnt) {
        this.viewChapterCnt = viewChapterCnt;
    }

    public String getFcId() {
        return fcId;
    }

    public void setFcId(String fcId) {
        this.fcId = fcId;
    }

    /**
     * Returns the raw code text, such as "1" or "2" per the field's note, so callers compare
     * strings rather than ints.
     */
    public String getUpdateState() {
        return updateState;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    public String getReadingAmt() {
        return readingAmt;
    }

    public void setReadingAmt(String readingAmt) {
        this.readingAmt = readingAmt;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }
}

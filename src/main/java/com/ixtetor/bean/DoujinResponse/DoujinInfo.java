/*
 * Bean for one chapter entry; addState is a code kept as a String, and the two int fields hold
 * total and read floors.
 */
package com.ixtetor.bean.DoujinResponse;

/**
 * 同人章节目录的一项
 */
public class DoujinInfo {
    private String chapterTitle;
    public String chapterName;
    public String episodeNo;
    public String fcId;
    public String addState;//1:未上架 2:已上架
    public int itemCnt;//总楼层数
    public int itemPosition;//已读到的楼层

    public String getChapterTitle() {
        return chapterTitle;
    }
}

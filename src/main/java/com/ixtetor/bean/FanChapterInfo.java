/*
 * Holds a chapter's reading statistics and labels in private fields with get/set pairs; only
 * readingAmt is an int, and every other value is a String.
 */
package com.ixtetor.bean;

import java.io.Serializable;

public class FanChapterInfo implements Serializable {
	/**
	 * Counts such as this one, readCompleteCnt and wordCnt arrive as text. Turning "120" into 120
	 * needs Integer.parseInt, which throws on null, so an unset count must be checked first.
	 */
	private String itemCnt;  //总楼层数
	private String readCompleteCnt;  //完整阅读人数
	private String shareUrl;  //分享地址
	/**
	 * Defaults to 0 when never set, so unset progress reads the same as no progress.
	 */
	private int readingAmt; //阅读进度
	private String addState;
	private String chapterName;
	private String episodeNo;
	private String wordCnt;
	/**
	 * chapterTitle and chapterName are independent fields; setting one does not fill the other.
	 */
	private String chapterTitle;
	private String fcId;
	public String getChapterTitle() {
		return chapterTitle;
	}
	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}
	public String getFcId() {
		return fcId;
	}
	public void setFcId(String fcId) {
		this.fcId = fcId;
	}
	public String getChapterName() {
		return chapterName;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public String getEpisodeNo() {
		return episodeNo;
	}
	public void setEpisodeNo(String episodeNo) {
		this.episodeNo = episodeNo;
	}
	public String getWordCnt() {
		return wordCnt;
	}
	public void setWordCnt(String wordCnt) {
		this.wordCnt = wordCnt;
	}
	public String getItemCnt() {
		return itemCnt;
	}
	public void setItemCnt(String itemCnt) {
		this.itemCnt = itemCnt;
	}
	public int getReadingAmt() {
		return readingAmt;
	}
	public void setReadingAmt(int readingAmt) {
		this.readingAmt = readingAmt;
	}
	public String getAddState() {
		return addState;
	}
	public void setAddState(String addState) {
		this.addState = addState;
	}
	public String getReadCompleteCnt() {
		return readCompleteCnt;
	}
	public void setReadCompleteCnt(String readCompleteCnt) {
		this.readCompleteCnt = readCompleteCnt;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	
}

package com.ixtetor.bean;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one chat or feed log entry: server values stay as strings, styled content sits in
 * contentSpannable, and two helpers turn flag strings into booleans. The group fields (fId through
 * fcId) and the related-item rel* fields are private and reached through their accessors, while
 * every other field is public.
 */
public class ChatLog implements Serializable {

	public String pliId;
	public String mediaType;
	public String questionType;
	public String userNick;
	public String userRole;
	public String isAttention;
	public String createDate;
	public String account;
	public String logSubType;
	public String content;
	public String logType;
	public String lvNo;
	public String lvRank;
	public String headImgUrl;
	public String resNum;
	public String havePermission;
	public String isLike;
	/**
	 * The counts are ints and default to 0 when unset, unlike the string fields, which default to
	 * null.
	 */
	public int praiseNums;
	public int commentNums;
	public String sex;
	public SpannableStringBuilder contentSpannable;
	public List<String> imgUrlList;
	public List<String> thumbImgUrlList;
	public ArrayList<String> resLinks;
	public String resTitle;
	public String permissionType;
	public String videoUrl; //视频url
	public String videoCoverUrl;//视频封面地址
	public String isStickied;//是否置顶
	public String isBoutique;//是否精品
	public MsgInfo msgInfo;
	/**
	 * True only for the exact string "Y"; null, "N" and lowercase "y" all give false. Calling
	 * equals on the constant keeps a null field from throwing.
	 */
	public boolean isLike() {
		return "Y".equals(isLike);
	}
	/**
	 * Follows the same rule as isLike: only an exact "Y" gives true.
	 */
	public boolean isAttention() {
		return "Y".equals(isAttention);
	}

	/**
	 * These group fields mirror the private fields of the same names in LogDetail, so code copying
	 * between the two classes goes through both classes' accessors.
	 */
	private String fId;
	private String fanName;
	private String fanDesc;
	private String coverUrl;
	private String viewChapterCnt;
	private String fcId;

	private String relId;
	private String relAccount;
	private String relImgUrl;
	private String relContent;
	private String relTitle;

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
	public String getRelId() {
		return relId;
	}
	public void setRelId(String relId) {
		this.relId = relId;
	}
	public String getRelAccount() {
		return relAccount;
	}
	public void setRelAccount(String relAccount) {
		this.relAccount = relAccount;
	}
	public String getRelImgUrl() {
		return relImgUrl;
	}
	public void setRelImgUrl(String relImgUrl) {
		this.relImgUrl = relImgUrl;
	}
	public String getRelContent() {
		return relContent;
	}
	public void setRelContent(String relContent) {
		this.relContent = relContent;
	}
	public String getRelTitle() {
		return relTitle;
	}
	public void setRelTitle(String relTitle) {
		this.relTitle = relTitle;
	}

}

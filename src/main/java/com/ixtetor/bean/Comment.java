/*
 * Models one comment row in a list. Identity and badge flags are strings, mostly private with
 * plain get/set pairs, while fccId, isVip and itemType are public. The row can carry its replies
 * in replyList, and itemType separates real comments from status rows.
 */
package com.ixtetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论实体
 */
public class Comment implements Serializable{

	private String userAccount;
	public String fccId;
	private String pcId;
	private String userNick;
	private String headImgUrl;
	private String lvNo;
	/**
	 * Badge flags such as this one, isBigPapa, isPapa and isOwner are stored as raw strings, so
	 * checks must compare text values rather than test booleans.
	 */
	private String isFirstBlood;
	public String isVip;
	
	private String isBigPapa;

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getIsProjectCrew() {
		return isProjectCrew;
	}


	public void setIsProjectCrew(String isProjectCrew) {
		this.isProjectCrew = isProjectCrew;
	}

	/**
	 * This field is declared after its accessors, which Java allows, since field order inside a
	 * class does not affect access from methods.
	 */
	private String userRole;

	private String userType;

	private String isProjectCrew;//该评论人是否项目组成员 (isProject 已被使用)

	public String getIsNotShowNum() {
		return isNotShowNum;
	}

	public void setIsNotShowNum(String isNotShowNum) {
		this.isNotShowNum = isNotShowNum;
	}

	/**
	 * 点赞是否隐藏数量（回复开放设置为Y或不显示Y标识则显示数量）
	 */
	private String isNotShowNum;
	private String isPapa;
	private String isOwner;
	private String isLike;
	/**
	 * The like and reply counts are strings, so they must be parsed before any arithmetic;
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String likeNums;
	private String replyNums;

	private String isNotShowReply;//是否开放回复,Y:不开放

	private String floor;
	private String createDate;
	private String content;
	private ArrayList<CommentReply> replyList;
	
	/**
	 * This is a separate field from replyNums, with its own accessors. Setting one leaves the
	 * other unchanged, so callers must use the one their data fills.
	 */
	private String replyNum;
	
	/** 标识Item的类型:1,普通评论；2"下载更多评论的状态项"*/
	public int itemType = 1 ;

	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public String getPcId() {
		return pcId;
	}
	public void setPcId(String pcId) {
		this.pcId = pcId;
	}
	public String getUserNick() {
		return userNick;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public String getLvNo() {
		return lvNo;
	}
	public void setLvNo(String lvNo) {
		this.lvNo = lvNo;
	}
	public String getIsFirstBlood() {
		return isFirstBlood;
	}
	public void setIsFirstBlood(String isFirstBlood) {
		this.isFirstBlood = isFirstBlood;
	}
	public String getIsBigPapa() {
		return isBigPapa;
	}
	public void setIsBigPapa(String isBigPapa) {
		this.isBigPapa = isBigPapa;
	}
	public String getIsPapa() {
		return isPapa;
	}
	public void setIsPapa(String isPapa) {
		this.isPapa = isPapa;
	}
	public String getIsOwner() {
		return isOwner;
	}
	public void setIsOwner(String isOwner) {
		this.isOwner = isOwner;
	}
	public String getIsLike() {
		return isLike;
	}
	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}
	public String getLikeNums() {
		return likeNums;
	}
	public void setLikeNums(String likeNums) {
		this.likeNums = likeNums;
	}
	public String getReplyNums() {
		return replyNums;
	}
	public void setReplyNums(String replyNums) {
		this.replyNums = replyNums;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getIsNotShowReply() {
		return isNotShowReply;
	}
	public void setIsNotShowReply(String isNotShowReply) {
		this.isNotShowReply = isNotShowReply;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing replies through it changes
	 * this comment's list.
	 */
	public ArrayList<CommentReply> getReplyList() {
		return replyList;
	}
	public void setReplyList(ArrayList<CommentReply> replyList) {
		this.replyList = replyList;
	}
	public String getReplyNum() {
		return replyNum;
	}
	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	
}

/*
 * Describes one invited user and the invitation totals as private String fields, each read and
 * written through a plain get/set pair with no checks or conversion.
 */
package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 被邀人列表
 */
public class InvitedList implements Serializable{

	
	/**
	 * Every field here, including the point and count values, is a String that stays null until
	 * its setter runs, so display code must handle null before showing it.
	 */
	private String account;
	/*被邀请人用户账号*/
	private String userNick;
	/*被邀请人昵称*/
	private String headImgUrl;
	/*被邀请人头像*/
 	private String rewardJpoint;
 	/*被邀请人为邀请人带来J点*/
 	private String totalRewardJpoint;
 	/**
 	 * Although it sits among the field declarations, this getter works like every other one and
 	 * returns the stored text unchanged.
 	 */
 	public String getTotalRewardJpoint() {
		return totalRewardJpoint;
	}

	public void setTotalRewardJpoint(String totalRewardJpoint) {
		this.totalRewardJpoint = totalRewardJpoint;
	}

	/*被邀请人为邀请人带来J点累加（返回值在指定情况下为必须字段被邀请人个数或被邀请人列表数量）*/
 	private String inviteNum;
 	/*被邀请人个数*/
	private String invitedState;
	/*用户状态 Y：领取，N：未领取*/
	private String inviteSuccNum;
	/*邀请成功状态 正常 警告 封停*/

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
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

	public String getRewardJpoint() {
		return rewardJpoint;
	}

	public void setRewardJpoint(String rewardJpoint) {
		this.rewardJpoint = rewardJpoint;
	}

	public String getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}

	public String getInvitedState() {
		return invitedState;
	}

	public void setInvitedState(String invitedState) {
		this.invitedState = invitedState;
	}

	public String getInviteSuccNum() {
		return inviteSuccNum;
	}

	public void setInviteSuccNum(String inviteSuccNum) {
		this.inviteSuccNum = inviteSuccNum;
	}

 	
}

/*
 * Models a BaseResponse for an invitation summary. Data holds the reward total and invite counts
 * as Strings, a TaskFriendShareInfo for sharing, a rule URL and a list of InvitedList entries. All
 * members are private and reached through getters and setters, while Gson, as @SerializedName
 * shows, fills them straight from JSON keys named like the fields.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.InvitedList;
import com.ixtetor.bean.TaskFriendShareInfo;

import java.util.List;

public class InviteFriendListResponse extends BaseResponse{

	@SerializedName("Data")
	public Data mData;

	public static class Data {

		private String totalRewardJpoint;
		/**
		 * inviteNum and inviteSuccNum are separate values from the sender. Nothing here derives
		 * one from the other or from the size of invitedList.
		 */
		private String inviteNum;
		private TaskFriendShareInfo shareInfo;
		/**
		 * This list stays null, not empty, when the JSON has no invitedList key, so iterate it
		 * only after a null check.
		 */
		private List<InvitedList> invitedList;
		private String inviteRuleUrl;
		private String inviteSuccNum;

		public String getTotalRewardJpoint() {
			return totalRewardJpoint;
		}

		public void setTotalRewardJpoint(String totalRewardJpoint) {
			this.totalRewardJpoint = totalRewardJpoint;
		}

		public String getInviteNum() {
			return inviteNum;
		}

		public void setInviteNum(String inviteNum) {
			this.inviteNum = inviteNum;
		}

		public TaskFriendShareInfo getShareInfo() {
			return shareInfo;
		}

		public void setShareInfo(TaskFriendShareInfo shareInfo) {
			this.shareInfo = shareInfo;
		}

		public List<InvitedList> getInvitedList() {
			return invitedList;
		}

		public void setInvitedList(List<InvitedList> invitedList) {
			this.invitedList = invitedList;
		}

		public String getInviteRuleUrl() {
			return inviteRuleUrl;
		}

		public void setInviteRuleUrl(String inviteRuleUrl) {
			this.inviteRuleUrl = inviteRuleUrl;
		}

		public String getInviteSuccNum() {
			return inviteSuccNum;
		}

		public void setInviteSuccNum(String inviteSuccNum) {
			this.inviteSuccNum = inviteSuccNum;
		}

	}
}

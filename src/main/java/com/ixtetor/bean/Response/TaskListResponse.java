/*
 * Models a BaseResponse whose Data holds a ShareTaskList for daily sharing, the sign-in fields
 * haveSign and signInTimes as Strings, and a list of TaskList entries.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class TaskListResponse extends BaseResponse{

	@SerializedName("Data")
	public Data mData;

	public static class Data {

		private ShareTaskList dailyShare;
		private String signInTimes;

		public String getHaveSign() {
			return haveSign;
		}

		public void setHaveSign(String haveSign) {
			this.haveSign = haveSign;
		}

		private String haveSign;

		/**
		 * The JSON key is taskInfoVOs, taken from this field name, while the accessors are
		 * getTaskList and setTaskList. Renaming the field changes the key that is read; renaming
		 * the accessors does not.
		 */
		private List<TaskList> taskInfoVOs;

		public List<TaskList> getTaskList() {
			return taskInfoVOs;
		}

		public void setTaskList(List<TaskList> taskInfoVOs) {
			this.taskInfoVOs = taskInfoVOs;
		}

		public String getSignInTimes() {
			return signInTimes;
		}

		public void setSignInTimes(String signInTimes) {
			this.signInTimes = signInTimes;
		}

		public ShareTaskList getDailyShare() {
			return dailyShare;
		}

		public void setDailyShare(ShareTaskList dailyShare) {
			this.dailyShare = dailyShare;
		}

	}


}

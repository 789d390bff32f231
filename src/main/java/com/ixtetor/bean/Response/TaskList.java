/*
 * One task row, read through getters. Only haveSign and signInTimes also have setters, so client
 * code can change the sign-in item in place without building a new object.
 */
package com.ixtetor.bean.Response;

/**
 * 任务；列表头部的签到项只有 haveSign 和 signInTimes
 */
public class TaskList {
    /**
     * Every field is a string, numbers included, so read counts and rewards with Integer.parseInt
     * and handle a null or non-numeric value.
     */
    private String tiId;
    private String taskName;
    private String taskDesc;
    private String taskType;
    private String taskSubType;//1-7 对应跳转的页面
    private String taskDemand;
    private String taskSchedule;
    private String haveTaskMsg;
    private String rewardJpoint;
    private String rewardExe;
    /**
     * These state codes are strings, so compare them with equals, as in
     * "3".equals(getReceiveState()), never with ==.
     */
    private String receiveState;//1未完成 2已完成 3可领取
    private String haveSign;
    private String signInTimes;

    public String getTiId() {
        return tiId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskSubType() {
        return taskSubType;
    }

    public String getTaskDemand() {
        return taskDemand;
    }

    public String getTaskSchedule() {
        return taskSchedule;
    }

    public String getHaveTaskMsg() {
        return haveTaskMsg;
    }

    public String getRewardJpoint() {
        return rewardJpoint;
    }

    public String getRewardExe() {
        return rewardExe;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public String getHaveSign() {
        return haveSign;
    }

    /**
     * The sign-in pair is the only part that can change after deserialization; the other fields
     * have no setters.
     */
    public void setHaveSign(String haveSign) {
        this.haveSign = haveSign;
    }

    public String getSignInTimes() {
        return signInTimes;
    }

    public void setSignInTimes(String signInTimes) {
        this.signInTimes = signInTimes;
    }
}

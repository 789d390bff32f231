/*
 * Reads the reward for a task or sign-in from the JSON key Data into mData. The Java name differs
 * from the key, so @SerializedName is what binds them.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

/**
 * 领取任务/签到奖励
 */
public class TaskRewardResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;

    public static class Data {
        private String rewardJpoint;
        private String rewardExe;
        private String rewardVip;//Y:奖励VIP

        public String getRewardJpoint() {
            return rewardJpoint;
        }

        public String getRewardExe() {
            return rewardExe;
        }

        public String getRewardVip() {
            return rewardVip;
        }
    }
}

/*
 * Reads the share reward from the JSON key Data: a reward text, a coupon and a time limit.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

/**
 * 分享奖励
 */
public class LoginShareResponse extends BaseResponse {

    @SerializedName("Data")
    public Data Data;

    public static class Data {
        public String activeShareReward;
        public String coupon;
        /**
         * A long, so it stays 0 when the JSON omits it.
         */
        public long shareTimeLimit;
    }
}

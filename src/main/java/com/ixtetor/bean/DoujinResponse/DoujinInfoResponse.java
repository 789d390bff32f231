/*
 * Models a BaseResponse whose JSON Data object holds a single FanInfoDesc under the key fanInfo.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

public class DoujinInfoResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;

    public static class Data {

        public FanInfoDesc fanInfo;

    }
}

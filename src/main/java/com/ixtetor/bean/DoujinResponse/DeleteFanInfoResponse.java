/*
 * Models a BaseResponse whose JSON Data object wraps a single FanInfoDesc under the key fanInfoVO.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

public class DeleteFanInfoResponse extends BaseResponse{

    @SerializedName("Data")
    public Data mData;

    public static class Data {

        public FanInfoDesc fanInfoVO;

    }
}

/*
 * Models a paged BaseResponse: Data carries a FanInfoDesc, a list of FanModelInfos and the int
 * counters pageSize, currentSize and fanCnt.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.DoujinResponse.FanInfoDesc;
import com.ixtetor.bean.DoujinResponse.FanModelInfos;

import java.util.List;

public class CreatDoujinResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;


    public static class Data {
        /**
         * An int left out of the JSON stays at 0, so a zero value cannot be told apart from a
         * missing one.
         */
        public int pageSize;

        public FanInfoDesc fanInfo;

        public List<FanModelInfos> fanModelInfos;
        public int fanCnt;
        public int currentSize;

    }

}

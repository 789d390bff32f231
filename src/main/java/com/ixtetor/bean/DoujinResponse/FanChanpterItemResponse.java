/*
 * Reply bean that nests a single chapter item under Data.itemInfo, next to Result and Desc.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

public class FanChanpterItemResponse extends BaseResponse {

    @SerializedName("Data")
    public Data data;

    public static class Data {
        public FanChapterItemInfos itemInfo;
    }
}

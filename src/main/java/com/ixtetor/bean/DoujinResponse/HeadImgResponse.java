/*
 * Reply bean that lists avatar images under Data.headImgList; each HeadImg pairs an upload key
 * with its URL.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class HeadImgResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;

    public static class Data {
        public List<HeadImg> headImgList;
    }

    public static class HeadImg {
        public String headImgKey;
        public String headImgUrl;
    }
}

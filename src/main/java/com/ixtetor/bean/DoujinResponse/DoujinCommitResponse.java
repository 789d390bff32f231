/*
 * Commit reply; besides Result and Desc it may carry Data.errorMsg, a list of reasons for a failed
 * review.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class DoujinCommitResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;

    public static class Data {
        public List<String> errorMsg;//审核未通过的原因
    }
}

/*
 * Models a BaseResponse whose Data object describes one reading view. It holds the name, item
 * number, author fields, share info, praise, step and comment state, nextFcId, and a list of
 * FanChapterReadInfo entries.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class ReadDoujinResponse extends BaseResponse {

    @SerializedName("Data")
    public Data mData;

    public static class Data {
        public String nextFcId;
        public String fanName;
        public String itemNo;
        public String author;
        /**
         * Flags such as isAttention, havePraise and haveStep are Strings, so callers compare text
         * rather than booleans.
         */
        public String isAttention;
        public String headImgUrl;
        public String account;
        public ShareList shareUrlInfo;
        public String havePraise;
        public String haveStep;
        public String commentCnt;
        public List<FanChapterReadInfo> fanChapterItemInfoList;
    }
}

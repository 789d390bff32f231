/*
 * Models a BaseResponse whose Data object carries a list of FanChapterInfo entries plus an integer
 * firstChapterReadingAmt.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.FanChapterInfo;

import java.util.List;

public class FanChapterInfoListResponse extends BaseResponse{

    @SerializedName("Data")
    public Data data;

    public class Data {

        /**
         * This field is private with accessors, while chapterInfoList is a public field. Gson
         * reads both by field name through reflection.
         */
        private int firstChapterReadingAmt;

        public int getFirstChapterReadingAmt() {
            return firstChapterReadingAmt;
        }

        public void setFirstChapterReadingAmt(int firstChapterReadingAmt) {
            this.firstChapterReadingAmt = firstChapterReadingAmt;
        }

        public List<FanChapterInfo> chapterInfoList;

    }
}

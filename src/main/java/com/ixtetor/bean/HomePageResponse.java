/*
 * Reply bean for one page of home-page media: Data holds the media list, the two play totals and
 * the pageSize and currentSize paging counts, all as ints.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.model.HomePage;

import java.util.List;

public class HomePageResponse extends BaseResponse {

    @SerializedName("Data")
    public Data data;

    public static class Data {
        public int movieTotalPlay;
        public int liveCartoonTotalPlay;
        public int pageSize;
        public int currentSize;
        public List<HomePage> mediaList;
    }
}

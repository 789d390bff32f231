/*
 * Reads the JSON key Data into a nested object holding a list of project id strings.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerydynamicResponse extends BaseResponse {

    @SerializedName("Data")
    public Data data;

    public static class Data {
        public List<String> projectIdLists;
    }
}

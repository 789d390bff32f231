/*
 * Wraps a search reply: the JSON "Data" object maps into data, which holds the project and
 * live-cartoon result lists.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListSearchResultResponse extends BaseResponse {
	@SerializedName("Data")
	public Data data;

	public static class Data {
		public List<SearchMovie> projectList;
		public List<LiveCartoon> liveCartoonList;
	}
}

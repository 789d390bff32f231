package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.DoujinResponse.FanInfos;

public class FanInfoResponse extends BaseResponse {
	
	/**
	 * The field shares its name with its type Data; the JSON key is "Data".
	 */
	@SerializedName("Data")
	public Data Data;
	
	public static class Data {
		public FanInfos fanInfo;
	}
}

/*
 * Adds to BaseResponse a list of banners, read from the JSON key Data.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListBannerResponse extends BaseResponse {

    @SerializedName("Data")
    public List<Banner> data;
}

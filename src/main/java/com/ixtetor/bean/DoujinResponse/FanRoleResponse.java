/*
 * Reply bean that nests the role list under Data.fanRoleList, next to Result and Desc.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class FanRoleResponse extends BaseResponse {

    @SerializedName("Data")
    public Data data;

    public static class Data {
        public List<FanRoles> fanRoleList;
    }
}

/*
 * Models a BaseResponse whose Data object returns two lists side by side: fanRoleList of FanRoles
 * and fanChapterItemInfoList of FanChapterItemInfos. Either list stays null when its key is
 * absent.
 */
package com.ixtetor.bean.DoujinResponse;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class FanRoleAndChapterResponse extends BaseResponse{

    @SerializedName("Data")
    public Data data;

    public static class Data {

        public List<FanRoles> fanRoleList;
        public List<FanChapterItemInfos> fanChapterItemInfoList;

    }
}

/*
 * Carries all the discover page's lists from one response: the JSON key Data becomes a Data object
 * holding seven lists and an actor-application state. The fields carry no @SerializedName, so
 * under Gson's default naming each field name must equal its JSON key. Each getter returns the
 * field itself, and a list absent from the JSON stays null, so callers check before iterating.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.FoundActorList;
import com.ixtetor.bean.HotFanInfoList;
import com.ixtetor.bean.LiveCartoon;
import com.ixtetor.bean.Queryboutiquelist;
import com.ixtetor.bean.SerialCartoon;
import com.ixtetor.model.MovieRank;

import java.util.List;

public class FoundResponse extends BaseResponse {

    @SerializedName("Data")
    public Data data;

    public static class Data {
        private List<LiveCartoon> hotCartoonInfoList;
        private List<SerialCartoon> serialCartoonInfoList;
        private List<MovieRank> rankInfoList;
        /**
         * Both hotProjectInfoList and crowdfundingInfolist use Queryboutiquelist as their element
         * type, so one adapter type can render either list.
         */
        private List<Queryboutiquelist> hotProjectInfoList;
        private List<HotFanInfoList> hotFanInfoList;
        private List<FoundActorList> popularActorInfoList;
        private List<Queryboutiquelist> crowdfundingInfolist;
        private String applyActorState;//2:审核中 3:可申请

        public List<LiveCartoon> getHotCartoonInfoList() {
            return hotCartoonInfoList;
        }

        public List<SerialCartoon> getSerialCartoonInfoList() {
            return serialCartoonInfoList;
        }

        public List<MovieRank> getRankInfoList() {
            return rankInfoList;
        }

        public List<Queryboutiquelist> getHotProjectInfoList() {
            return hotProjectInfoList;
        }

        public List<HotFanInfoList> getHotFanInfoList() {
            return hotFanInfoList;
        }

        public List<FoundActorList> getPopularActorInfoList() {
            return popularActorInfoList;
        }

        public List<Queryboutiquelist> getCrowdfundingInfolist() {
            return crowdfundingInfolist;
        }

        public String getApplyActorState() {
            return applyActorState;
        }
    }
}

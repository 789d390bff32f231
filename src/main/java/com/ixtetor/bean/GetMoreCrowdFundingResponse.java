/*
 * Reply bean for a page of crowdfunding projects: the JSON Data object maps to Entity, which holds
 * pageSize and the project list. All fields are private with getters only, so Gson fills them
 * reflectively, guided by the SerializedName on data.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 更多众筹项目
 */
public class GetMoreCrowdFundingResponse {

    /**
     * Gson maps the reply's Data key onto this field.
     */
    @SerializedName("Data")
    private Entity data;

    public Entity getData() {
        return data;
    }

    public static class Entity {
        /**
         * pageSize is a String here, so parse it before any numeric comparison.
         */
        private String pageSize;
        private List<CrowdFundingProject> crowdFundingProjectList;

        public String getPageSize() {
            return pageSize;
        }

        public List<CrowdFundingProject> getCrowdFundingProjectList() {
            // Null when the reply lacks the list, because Gson leaves absent fields unset.
            return crowdFundingProjectList;
        }

        /**
         * One project entry; its episode and count fields are Strings as well.
         */
        public static class CrowdFundingProject {
            private String piId;
            private String projectName;
            private String projectDesc;
            private String projectOwnerNick;
            private String crowdfundingProjectCoverUrl;
            private String projectTotalEpisode;
            private String projectUpdateEpisode;
            private String haveFinished;//Y:已完结
            private String projectLogNums;
            private String projectCommentNums;

            public String getPiId() {
                return piId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectDesc() {
                return projectDesc;
            }

            public String getProjectOwnerNick() {
                return projectOwnerNick;
            }

            public String getCrowdfundingProjectCoverUrl() {
                return crowdfundingProjectCoverUrl;
            }

            public String getProjectTotalEpisode() {
                return projectTotalEpisode;
            }

            public String getProjectUpdateEpisode() {
                return projectUpdateEpisode;
            }

            /**
             * Returns the raw code; as the field note says, compare it with "Y" to test for
             * finished.
             */
            public String getHaveFinished() {
                return haveFinished;
            }

            public String getProjectLogNums() {
                return projectLogNums;
            }

            public String getProjectCommentNums() {
                return projectCommentNums;
            }
        }
    }
}

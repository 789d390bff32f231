/*
 * Public-field record of one project found by search, holding its id, name, description and cover.
 */
package com.ixtetor.bean;

/**
 * 搜索到的剧
 */
public class SearchMovie {
    public String piId;
    public String projectName;
    public String projectDesc;
    public String projectCoverUrl;
}

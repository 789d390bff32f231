package com.ixtetor.model;

/**
 * 首页列表的一项；itemType: item / tab / banner
 */
public class HomePage {
    public String itemType = "item";
    public String dateType;//1今天 2昨天 3前天 4更早
    public String type;//1剧 2漫画
    public String projectSubType;//1电视剧
    public String id;
    public String piId;
    public String coverUrl;
    public String projectName;
    public String episodeNo;
    public String projectOwnerNick;
    public String projectOwnerAccount;
    public String projectTags;//以 | 分隔
    public String playNums;
    public String projectCommNums;
    public int projectPlay;
    private String label;//0无 1限免 2免费 3一天 4新

    public String getLabel() {
        return label;
    }
}

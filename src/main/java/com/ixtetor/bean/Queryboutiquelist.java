package com.ixtetor.bean;

import java.io.Serializable;

//精品列表中的每一项
public class Queryboutiquelist implements Serializable {
	public String          piId;
	public String     projectName;				//名称
	public String     projectDesc;				//描述
	public String     projectDescOriginal;		//描述(如果有活动作品)
	public String     projectOwnerNick;			//开发组成员昵称
	/**
	 * Counts here are Strings, while the two episode counts below are ints.
	 */
	public String     projectCommentNums;		//评论数
	public String     projectAuthor;			//作者
	public String     projectOriginalUrl;		//活动作品
	public String     projectCoverUrl;			//封面
	public String     recommendDesc;	    		//推荐标签
	public int   projectTotalEpisode;	            //逻辑情况见介绍处
	public int   projectUpdateEpisode;		        //逻辑情况见介绍处
	/**
	 * Flags are strings, with no boolean helper in this class.
	 */
	public String  haveLiveCartoon;			         //是否存在互动动漫 Y:有
	public String  haveUpdate;				        //是否有更新 Y:有
	public String  crowdfundingProjectCoverUrl;    //众筹项目封面URL
	public String  projectLogNums;                      //项目动态的数量
	public String   projectPlayNums;		              //动漫播放数
	public String      downloadLinkAndroid;             //Android下载地址
	public String      downloadLinkIos;                  //IOS下载地址
	
}

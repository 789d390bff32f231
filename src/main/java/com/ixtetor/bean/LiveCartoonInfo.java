package com.ixtetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one live-cartoon episode's data as public fields, except grade and liveCartoonName, which
 * sit behind accessors. Neighbouring episodes are linked through the lastLcId and nextLcId ids.
 */
public class LiveCartoonInfo implements Serializable {

	public String piId;
	public String episodeNo;
	public String title;

	public String cartoonTitle;
	public String cartoonDesc;
	public String coverUrl; //动漫封面
	public int currentEpisode; //当前章节
	private int grade;
	public int unlockJpoint; //解锁所需J点
	
	/**
	 * Java serialization of a non-null list also writes each element, so CartoonPage, Comment and
	 * ProjectCrew entries must themselves be Serializable for this class to serialize.
	 */
	public ArrayList<CartoonPage> listCartoonPage;  //图片地址
	public ArrayList<Comment> projectCommentList; //主编评论
	
	//活动作品链接
	public String projectOriginalUrl;
	public String projectDescOriginal;
	
	//支持项目
	public String shareUrl;
	
	//其他Project
	//活动作品
	public String projectName;
	public String projectAuthor;
	public String projectDesc;
	//UI相关
	
	public String lastLcId; //上一话
	public String nextLcId; //下一话
	public String  nextIsFree; //下一话是否免费
	public String  lastIsFree; //上一话是否免费
	
	public String    haveDubbingPermission;		//是否拥有观看动画的权限
	public String    haveDubbing;				//是否存在配音
	
	/**
	 * Stays at 0 when the data gives no value.
	 */
	public long shareTimeLimit;		//分享限制的时间
	public String activeShareSwitch;	//分享是否开启:Y:开启
	
	public String readPermision;	//是否可以阅读
	
	public String haveProjectMovie;		        //是否存在动漫 Y:有
	public ArrayList<ProjectCrew> projectCrewList; //制作组的评论
	
	public String downloadLinkAndroid;     //Android下载地址
	public String cartoonCoverUrl;			  //动画/视频/原画封面

	private String liveCartoonName;

	public String getLiveCartoonName() {
		return liveCartoonName;
	}

	public void setLiveCartoonName(String liveCartoonName) {
		this.liveCartoonName = liveCartoonName;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}
}

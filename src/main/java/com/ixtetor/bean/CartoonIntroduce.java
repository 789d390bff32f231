/*
 * Carries a comic's introduction data as mostly public fields, with the rating figures kept
 * private behind accessors. It and its editor entries are Serializable, so a whole instance can be
 * written out as one object graph.
 */
package com.ixtetor.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonIntroduce implements Serializable{
	
	public String cartoonCoverUrl;		//漫画封面
	public String cartoonTitle;			//漫画条目
	public int    totalEpisode;			//漫画章节总数
	public String cartoonDesc;			//漫画简介
	public String isChased;				//是否收藏
	/**
	 * Starts at 0, like totalGrade, so any average built from the two must guard against dividing
	 * by zero.
	 */
	private int gradeUserCnt;//评分参与用户数
	private int totalGrade;//评分和
	public int getTotalGrade() {
		return totalGrade;
	}

	public void setTotalGrade(int totalGrade) {
		this.totalGrade = totalGrade;
	}

	public int getGradeUserCnt() {
		return gradeUserCnt;
	}

	public void setGradeUserCnt(int gradeUserCnt) {
		this.gradeUserCnt = gradeUserCnt;
	}

	/**
	 * As a non-static inner class, each EditorList keeps a reference to its enclosing
	 * CartoonIntroduce and is created as outer.new EditorList().
	 */
	public  class EditorList implements Serializable{			//编辑列表
		public String editorAccount;
		public String editorHeadImgUrl;
	}
	
	public List<EditorList> cartoonEditorList ;		//漫画编辑列表
	public int freeEpisode;				//免费话数
	public int currentEpisode;			//已更新到话
	public String shareUrl;				//分享链接
	
	public String lcId;
	public String sortOrder;
	
	public String historyEpisodeNo;		//用户上次阅读到哪一话
	public String editorAccount;		//主编账号
	public String editorHeadImgUrl;		//主编头像
	
	public String projectOwnerAccount;		//项目所有者账号
	public String projectOwnerHeadImgUrl;				//项目所有者头像
	
	public String toMovieSwitch;		        //是否拥有动漫跳转链接，Y:拥有
	public String toMovieMsg;		                //跳转到动漫播放界面的提示
	
	
	public String piId;
	
	public String plcId;	//plcId 只有从ProjectCartoonPage 进入这个界面才有值
	
	public int intervalSize;//中间夹杂多少话无用到话插入真正的这里要转换
	
}

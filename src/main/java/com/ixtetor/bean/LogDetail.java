/*
 * Represents one feed entry as mostly public string fields, with group and related-question data
 * kept private behind accessors. Small boolean helpers turn the string codes in logType, userRole,
 * isRecommended, isLike and isAttention into yes/no answers, so callers need not compare the text
 * themselves.
 */
package com.ixtetor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 动态
public class LogDetail implements Serializable {

	public String account;
	private String    fId;				//小组有关
	private String    fanName;			//小组有关
	private String    fanDesc;			//小组有关
	private String    coverUrl;			//小组有关
	private String    viewChapterCnt;	//小组有关
	private String    fcId;				//小组有关
	public String    pliId;
	public String    isRecommended;     //最新动态
	public String    userRole;			//1:粉丝 2:开发组 3:主编 4:盘古 5:管理员
	public String    userNick;
	public String    headImgUrl;
	public String    lvNo;				//等级称呼
	public String    mediaType;         //媒体类型:	0:无附件
												//1:外链
												//2:图片
												//3:音频
												//4:视频
	//视频有关内容
	public String  videoUrl; //视频url
	public String  videoCoverUrl;//视频封面地址

	public String logType; //自己的为0，邀请带来的为null，别人的为234
	public String sex; 	  //性别
	public String questionType;

	// 关联错误问题内容
	private    String    relId;
	private    String    relAccount;
	private    String    relImgUrl;
	private    String    relContent;
	private    String    relTitle;

	public String content;	//正文
	public String piId;
	public String logSubType;  //记录当前动态的类型
	
	
	public String    isLike;			//是否点过赞
	public String    isAttention;	//是否关注
	/**
	 * The counts are ints and read as 0 when missing, while the code fields are strings that read
	 * as null.
	 */
	public int    praiseNums;		//点赞总数
	public int    commentNums;		//评论总数
	public String resTitle;
	public String createDate;		//创建日期(可能是整句格式化好了的)

	public String resNum;	        //整语义
	public String oscarActiveId;
	
	public String projectName;
	
	//领取礼品
	public String extraMsg;
	public String extraImgUrl;
	public String actorAccount;
	
	public List<String> imgUrlList; //图片列表

	public List<String> thumbImgUrlList; //缩略图列表（数量同imgUrlList）

	public ArrayList<String> resLinks; //语义分割
	public String havePermission; //是否拥有权限 Y:拥有
	public String permissionType; // 1:普通资源 2:动画 3:视频
	public MsgInfo msgInfo;

	/**
	 * True only when logType is exactly "2"; null, "0" or any other value gives false.
	 */
	public boolean isChat() {return "2".equals(logType);}

	/**
	 * True only for userRole "2"; among the codes listed on userRole, roles 1 and 3 to 5 all
	 * return false.
	 */
	public boolean isActor() {return "2".equals(userRole);}

	/**
	 * Unlike the other helpers, this one ignores case, so "y" and "Y" both count. Null gives false
	 * because equalsIgnoreCase is called on the constant.
	 */
	public boolean isRecommeded() {return "Y".equalsIgnoreCase(isRecommended);}

	/**
	 * Strict match: only "Y" gives true, so a lowercase "y" here reads as not liked.
	 */
	public boolean isLike() {return "Y".equals(isLike);}

	public boolean isAttention() {return "Y".equals(isAttention);}

	/**
	 * The getter keeps a lowercase f after "get", the same spelling ChatLog uses, so both classes
	 * expose the group id under the same accessor names.
	 */
	public String getfId() {
		return fId;
	}
	public void setfId(String fId) {
		this.fId = fId;
	}
	public String getFanName() {
		return fanName;
	}
	public void setFanName(String fanName) {
		this.fanName = fanName;
	}
	public String getFanDesc() {
		return fanDesc;
	}
	public void setFanDesc(String fanDesc) {
		this.fanDesc = fanDesc;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public String getViewChapterCnt() {
		return viewChapterCnt;
	}
	public void setViewChapterCnt(String viewChapterCnt) {
		this.viewChapterCnt = viewChapterCnt;
	}
	public String getFcId() {
		return fcId;
	}
	public void setFcId(String fcId) {
		this.fcId = fcId;
	}

	//关联错误问题
	public String getRelId() {
		return relId;
	}
	public void setRelId(String relId) {
		this.relId = relId;
	}
	public String getRelAccount() {
		return relAccount;
	}
	public void setRelAccount(String relAccount) {
		this.relAccount = relAccount;
	}
	public String getRelImgUrl() {
		return relImgUrl;
	}
	public void setRelImgUrl(String relImgUrl) {
		this.relImgUrl = relImgUrl;
	}
	public String getRelContent() {
		return relContent;
	}
	public void setRelContent(String relContent) {
		this.relContent = relContent;
	}
	public String getRelTitle() {
		return relTitle;
	}
	public void setRelTitle(String relTitle) {
		this.relTitle = relTitle;
	}
}

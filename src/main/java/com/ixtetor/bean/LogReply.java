package com.ixtetor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Flags are strings with no boolean helpers; isReply also allows "X", so it cannot be treated as a
 * plain yes/no.
 */
public class LogReply implements Serializable{

	/**
	 * 被评价人账号
	 */
	public String replyAccount;
	
	/**
	 * 被评论人昵称
	 */
	public String replyNick;
	
	public String plcId;
	
	/**
	 * 回复内容
	 */
	public String replyMsg;
	
	/**
	 * 回复图片列表
	 */
	public List<String> imgUrlList;
	
	/**
	 * 回复时间
	 */
	public String createDate;
	
	/**
	 * 回复形式
	 * Y:有需要显示的内容
	 * N：被评价人无需显示（原来占位置）
	 * X：被评价人无需显示（缩短此楼位置）
	 */
	public String isReply;
	
	/**
	 * 当前评价的形式
	 * Y:有回复者
	 * N:无回复者（一般用于占位置）
	 */
	public String haveReply;
	
	/**
	 * 当前回复人昵称
	 */
	public String oprNick;
	
	/**
	 * 当前回复人账号
	 */
	public String oprAccount;
	
	/**
	 * 当前回复人头像
	 */
	public String oprHeadImgUrl;
	
	/**
	 * 当前楼层
	 */
	public String floor;
	
	/**
	 * 被回复人的缩略图列表
	 */
	public  List<ThumbImgWH> thumbImgUrlList;
	
	/**
	 * 当前People的身份
	 * 3:主编
	 * 1：粉丝
	 */
	public String userRole;
	
	/** 是否显示领取礼品图标 */
	public String haveGift;
	
	/** 礼品名称 */
	public String giftMsg;
	
	/** 礼品图片URL */
	public String giftImg;
	
	/** 礼品缩略图URL*/
	public String giftThumbImg;
	
	/** 获得的点点数量 */
	public int jPoint;
	
	/** 优惠券数量 */
	public int coupon;
	
	/**
	 * Non-static inner class, so each instance needs an enclosing LogReply; width and height are
	 * Strings that must be parsed before layout.
	 */
	public class ThumbImgWH{
		/**
		 * 缩略图URL
		 */
		public String thumbUrl;
		
		/**
		 * 图片高度
		 */
		public String imgHeight;
		
		/**
		 * 图片宽度
		 */
		public String imgWidth;
	}

	/**
	 * 楼层内容
	 */
	public String content;
	
	/** 是否是项目组成员
	 * Y:是*/
	public String  isProjectCrew;
	
	/** 是否第一次点赞 */
	public String isFirstBlood;
	
	/** 是否大佬 */
	public String isBigPapa;
	
	/** 是否大大 */
	public String isPapa;
	
	/** 是否拥有楼主标识 */
	public String isOwner;
	
	/** 当前评论人等级 */
	public String lvNo;
	

}

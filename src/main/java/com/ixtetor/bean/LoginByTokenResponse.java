/*
 * Describes the token-login reply: the JSON "Data" object fills data, whose fields carry the
 * token, the account profile, reward counts, and vote and VIP flags.
 */
package com.ixtetor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * LoginByToken响应的结构
 */
public class LoginByTokenResponse extends BaseResponse{
	
	@SerializedName("Data")
	public Data data;
	/**
	 * As a non-static inner class, every Data instance belongs to an enclosing response object.
	 */
	public class Data{
		/**
		 * Token，以后需要发送请求时，使用此Token；使用前必须解密（AES方式）
		 */
		public String token;
		/**
		 * 当前用户账号 
		 */
		public String account; 
		public String usernick, imgurl;
		public int jpoint;
		public MsgInfo msgInfo;
		
		/**
		 * J点数量
		 */
		public int addJpoint;
		/**
		 * 优惠券数量
		 */
		public int coupon;
		
		/**
		 * 漫画封面地址
		 */
		public String cartoonCoverUrl;
		/**
		 * 漫画简介
		 */
		public String cartoonDesc;
		/**
		 * 漫画标题
		 */
		public String cartoonTitle;
		/**
		 * 投票礼物图标地址
		 */
		public String   voteImgUrl;   
		/**
		 * 投票提醒
		 */
		public String   voteMsg;
		/**
		 *  Y:显示「送上1票」按钮
			N:显示「您已经参与表白活动了哟」
		 */
		public String   haveVote;
		
		/**
		 * 是否VIP（Y：是）
		 */
		public String   isVip; 
		/**
		 * 该用户如果有权限登陆后台则为Y，否则为N
		 */
		public String isManager;
		/**
		 * VIP到期时间(yyyy-MM-dd)
		 */
		public String vipOutDt;
		/**
		 * 分享封面地址
		 */
		public String shareUrl; 
		/***
		 * true登录验证过期或不存在,false，存在不用登录
		 */
		public boolean flag;
		

	}
}

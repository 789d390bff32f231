/*
 * Carries a third-party login reply as flat public fields that mix snake_case and camelCase names,
 * with no logic or accessors.
 */
package com.ixtetor.bean;

import java.io.Serializable;

//第三方登陆成功响应
public class ThreePartiesLogin implements Serializable {
	public String     account;
	/**
	 * The counts are typed unevenly: attention_nums is an int, while favouite_nums and
	 * follower_nums are strings, so each needs different handling when summed or compared.
	 */
	public int    attention_nums;
	public String    favouite_nums;
	public String     cartoonCoverUrl; //漫画封面地址
	public String     cartoonDesc; //漫画简介
	public String     cartoonTitle;  //漫画标题
	public int    coupon;  //优惠券个数
	public String     deviceType; //设备类型
	/**
	 * This is a String, not a boolean, so code must compare text such as "true" instead of testing
	 * it directly.
	 */
	public String     flag; //验证是否有效 false 有效, true过期
	public String     follower_nums;
	public String     haveVote;  //“Y”显示「送上1票」按钮
	public String     imgurl;    //用户头像
	public int    jpoint;
	public String     isManager; //"Y"标记管理员跳转
	public String     isVip;  //是否VIP("Y"是)
	public String     mobile;
	public MsgInfo        msgInfo;
	public String state;
	public String user_type;
	public String pwd;
	public String       rewardMount;
	public String sex;
	public String     u_desc;
	public String         userNick;
	public String userRole;
	public String         userSn;
	public String         userThirdType;
	public String       userToken;
	public String        way;
	public String       writedate;
	public String shareUrl;
	public String vipOutDt; //VIP到期时间
	public String voteImgUrl; //投票礼物图标地址
	public String voteMsg; //投票提醒
	public String openId;
	public String address;
	public String addJpoint; //赠送J点数量

}

/*
 * Holds one follow-notification record as plain public string fields, plus an optional styled copy
 * of its content; it has no logic, so callers read and write the fields directly.
 */
package com.ixtetor.bean;

import android.text.SpannableStringBuilder;

/**
 * 关注通知
 */
public class Attention {
	public String account;
	public 	String userNick;
	public 	String piId;
	public 	String title;
	public String content;
	public String logType;
	public String episodeNo;
	public String 	imgUrl;
	public String mediaType;
	public String busiId;
	public String 	createDate;
	public String busiType;
	public String 	headImgUrl;
	public String 	questionType;      	//	null:普通提问
											//	1:据此提问 
	public SpannableStringBuilder contentSpan;
}

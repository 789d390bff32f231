package com.ixtetor.bean;

/**
 * 请求和响应的HEADER结构
 */
public class Header {
	/** 客户端操作系统编号（02:ANDROID，03:IOS，01:PC） */
	public String clientSystemNo;		
	/** 客户端类型(用户终端类型) */
	public String clientType;		
	/** 客户端品牌(例如 HUAWEI) */
	public String clientBrand;			
	/** 终端设备号 */
	public String clientDeviceNo;		
	/** 客户端分发渠道(android:cangkuai、mumayi、anzhi、91 ios:pgys、ios) */
	public String clientChannel;			
	/** 终端版本 */
	public String clientVersion;								
	/** 客户端操作系统型号 (例如：G610-U253) */
	public String clientModel;	
	/** 当前用户账号 */
	public String account;
	/** 时间戳 */
	public String timeStamp;
}

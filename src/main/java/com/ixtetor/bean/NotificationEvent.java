package com.ixtetor.bean;

/**
 * The EVENT_TYPE_* values are plain ints declared out of numeric order (7 follows 8).
 */
public class NotificationEvent {

	/**
	 * 普通通知item
	 * */
	public final static int EVENT_TYPE_NORMAL = 1;
	
	/**
	 * 普通通知item点击事件;
	 * */
	public final static int EVENT_TYPE_NORMAL_ITEM_CLICKED = 2 ;
	
	/**
	 * 礼物通知item
	 * */
	public final static int EVENT_TYPE_GIFT = 3;
	
	/**
	 * 礼物通知item点击事件
	 * */
	public final static int EVENT_TYPE_GIFT_ITEM_CLICKED = 4;
	
	/**
	 * 礼物点赞item 点击事件
	 * */
	public final static int EVENT_TYPE_PRIASE_ITEM_CLICKED = 9;
	
	/**
	 * 更新其他通知Item
	 */
	public final static int EVENT_TYPE_UPDATE_NORMAL = 6;
	
	/** 更具游戏性的消息通知 */
	public final static int EVENT_TYPE_LOGMSG = 8;
	
	/**
	 * 礼物交换item任务完成事件
	 * */
	public final static int EVENT_TYPE_UPDATE_GIFT = 7;
	
	/**
	 * 交换礼物后,调用更新数据事件
	 * */
	public  final static int EVENT_TYPE_TOTAL   = 5;
	
	/**
	 * 标志触发的事件类型
	 * */
	private int eventType;
	
	/**
	 * 当前的通知数目
	 * */
	private int notificationNum;

	public int getEventType() {
		return eventType;
	}

	/**
	 * Any int is stored; nothing checks it against the EVENT_TYPE_* constants.
	 */
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public int getNotificationNum() {
		return notificationNum;
	}

	public void setNotificationNum(int notificationNum) {
		this.notificationNum = notificationNum;
	}
}

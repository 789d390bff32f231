package com.ixtetor.activity.doujin;

/**
 * 通知“有人评论了你的同人章节”打开的评论列表（extra fcId）
 */
public class FanCommentActivity extends DoujinCommentActivity {
}

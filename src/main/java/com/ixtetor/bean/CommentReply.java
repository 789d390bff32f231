package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 评论的回复
 */
public class CommentReply implements Serializable {
}

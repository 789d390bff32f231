/*
 * A plain title and content pair; being Serializable, it can be put in an Intent extra.
 */
package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 登录后提示的消息
 */
public class MsgInfo implements Serializable {
    public String title;
    public String content;
}

/*
 * Plain chapter bean; episodeNo is kept as a String.
 */
package com.ixtetor.bean;

/**
 * 漫画章节列表的一项
 */
public class CartoonInfo {
    public String lcId;
    public String episodeNo;
    public String title;
}

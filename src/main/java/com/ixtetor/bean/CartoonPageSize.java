/*
 * Holds geometry and timing for one page as public mutable fields with no checks; src fields refer
 * to the original image and dest fields to the screen.
 */
package com.ixtetor.bean;

/**
 * 漫画页的原始尺寸与屏幕上的尺寸、位置及播放时间
 */
public class CartoonPageSize {
    public String lcpId;
    public String url;
    public int pageNo;
    public int srcWidth;
    public int srcHeight;
    public int destWidth;
    public int destHeight;
    public int srcStartY;
    public int srcEndY;
    public int destStartY;
    public int destEndY;
    public float destToSrcRatio;
    public long startTime;
    public long endTime;
}

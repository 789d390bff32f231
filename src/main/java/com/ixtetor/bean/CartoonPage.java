/*
 * Serializable bean for one comic page: image URL, width, height and page number.
 */
package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 漫画的一页
 */
public class CartoonPage implements Serializable {
    public String lcpId;
    public String cartoonUrl;
    public int pageWidth;
    public int pageHeight;
    public int pageNo;
}

package com.ixtetor.jnwtv.bean;

import java.io.Serializable;

/**
 * 商品说明
 */
public class ProductTip implements Serializable {
}

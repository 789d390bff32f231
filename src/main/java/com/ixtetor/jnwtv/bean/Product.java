/*
 * Serializable record of one top-up or VIP product as received. Price and both rewards stay
 * strings and can only be read through getters, while the VIP duration in seconds is the one
 * public, writable field.
 */
package com.ixtetor.jnwtv.bean;

import java.io.Serializable;

/**
 * 充值/VIP 商品
 */
public class Product implements Serializable {
    private String pId;
    private String productName;//可含HTML
    private String productDesc;
    private String productMoney;//元
    private String rewardJpoint;//赠送剧点，"0"为无
    private String rewardMoney;//赠送金额，"0"为无
    public long vipTimeLimit;//VIP时长(秒)

    public String getpId() {
        return pId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductMoney() {
        return productMoney;
    }

    public String getRewardJpoint() {
        return rewardJpoint;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }
}

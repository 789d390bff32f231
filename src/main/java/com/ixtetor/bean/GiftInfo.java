/*
 * Read-only gift bean filled reflectively; the price is an int while the id stays a String, and
 * giftGreetings supplies the default message text.
 */
package com.ixtetor.bean;

/**
 * 礼物
 */
public class GiftInfo {
    private String giftId;
    private String giftGreetings;//默认祝福语
    private String giftName;
    private String giftImgUrl;
    private int giftJpoint;//价格(剧点)

    public String getGiftId() {
        return giftId;
    }

    public String getGiftGreetings() {
        return giftGreetings;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public int getGiftJpoint() {
        return giftJpoint;
    }
}

package com.ixtetor.bean;

/**
 * 礼物
 */
public class GiftInfo {
    private String giftId;
    private String giftGreetings;//默认祝福语

    public String getGiftId() {
        return giftId;
    }

    public String getGiftGreetings() {
        return giftGreetings;
    }
}

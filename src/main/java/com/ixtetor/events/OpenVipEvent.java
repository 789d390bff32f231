/*
 * Event for a successful VIP purchase, carrying the uuid and pId values.
 */
package com.ixtetor.events;

/**
 * 描述：开通VIP成功
 */
public class OpenVipEvent extends BaseEvent {
    public String uuid;
    public String pId;

    public OpenVipEvent(String uuid, String pId) {
        this.uuid = uuid;
        this.pId = pId;
    }
}

/*
 * Built through the constructor; both fields stay public and writable.
 */
package com.ixtetor.bean;

/**
 * 充值结果事件，uuid 为发起充值的页面
 */
public class ChargeResult {
    public String uuid;
    public boolean success;

    public ChargeResult(String uuid, boolean success) {
        this.uuid = uuid;
        this.success = success;
    }
}

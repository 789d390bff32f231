/*
 * Event raised with a cartoon id; isMeLcId lets each receiver test whether it applies.
 */
package com.ixtetor.events;

import android.text.TextUtils;

/**
 * 描述：漫画付费成功后事件
 */
public class PayForCartoonEvent extends BaseEvent {
    public String lcId;//漫画ID

    public PayForCartoonEvent(String msg, String lcId) {
        super(msg);
        this.lcId = lcId;
    }

    /**
     * An empty or null stored id matches any argument; stored "" with argument "7" returns true.
     */
    public boolean isMeLcId(String lcId) {
        return TextUtils.isEmpty(this.lcId) ? true : lcId.equals(this.lcId);
    }
}

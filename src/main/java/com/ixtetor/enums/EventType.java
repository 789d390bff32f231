package com.ixtetor.enums;

/**
 * EventBus 事件类型，setObject 携带参数后返回自身再 post
 */
public enum EventType {
    CARTOON_DRAMACIRCLE,//剧圈，携带 piId
    JOURNA_FLAG;//携带服务器返回的 flag

    private Object object;

    public EventType setObject(Object object) {
        this.object = object;
        return this;
    }

    public Object getObject() {
        return object;
    }
}

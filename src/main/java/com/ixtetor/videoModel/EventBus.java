/*
 * Singleton facade over greenrobot's default EventBus; every call forwards to
 * de.greenrobot.event.EventBus.getDefault(), so registrations and posts here and directly on that
 * bus reach the same subscribers.
 */
package com.ixtetor.videoModel;

/**
 * 应用的事件总线，交给 greenrobot EventBus 2.x：订阅者以 public onEventMainThread(事件) 等方法接收
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}

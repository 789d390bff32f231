/*
 * Pairs a share outcome with the shared page's URL, both set by the constructor and left public.
 */
package com.ixtetor.bean;

/**
 * 分享结果事件，result 为 "success" 表示成功
 */
public class ShareEvent {
    public String result;
    public String webpageUrl;

    public ShareEvent(String result, String webpageUrl) {
        this.result = result;
        this.webpageUrl = webpageUrl;
    }
}

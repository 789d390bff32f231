/*
 * isSuccess compares text, so a missing or null Result counts as failure; msg returns Desc
 * unchanged.
 */
package com.ixtetor.bean;

/**
 * 所有响应的基类，Result 为 "0" 表示成功，Desc 为错误信息
 */
public class BaseResponse {
    public String Result;
    public String Desc;

    public boolean isSuccess() {
        return "0".equals(Result);
    }

    public String msg() {
        return Desc;
    }
}

/*
 * A standalone class, not a BaseResponse; its capitalized fields match the JSON keys Result and
 * Desc by name.
 */
package com.ixtetor.bean;

/**
 * 只有返回码和错误信息的响应
 */
public class SimpleResponse {
    private String Result;// 返回码
    private String Desc;// 错误信息

    public String getResult() {
        return Result;
    }

    public String getDesc() {
        return Desc;
    }
}

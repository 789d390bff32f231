package com.ixtetor.bean;

/**
 * 日志详情；Result "4060" 表示日志已删除
 */
public class LogDetailResponse extends BaseResponse {
}

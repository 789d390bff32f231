/*
 * ProjectDetailsActivity implements this callback, and there any type other than "cartoon" shows
 * the drama part.
 */
package com.ixtetor.activity.detail;

/**
 * 项目页切换显示的部分（"drama" / "cartoon"）
 */
public interface Listener {
    void alter(String type);
}

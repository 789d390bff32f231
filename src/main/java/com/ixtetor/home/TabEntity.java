/*
 * Holds a tab's title and the resource ids of its selected and unselected icons. No setters exist,
 * so the values are fixed after construction. The tab layout library reads them through the
 * CustomTabEntity getters.
 */
package com.ixtetor.home;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部/顶部 tab 的标题和图标
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon, boolean locked) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

/*
 * Session data of the current user. account, token and usernick are public and also have getters
 * and setters, isManager is public with no accessors, and way, imgurl and jpoint are private
 * behind accessors.
 */
package com.ixtetor.bean;

/**
 * 当前登录用户（App.getUserInfo），way "2" 为游客
 */
public class UserInfo {
    public String account;
    public String token;
    public String usernick;
    /** "Y": a manager (from sign-in's isManager) */
    public String isManager;
    /**
     * Compared as a string: in CartoonCommentActivity, "2".equals(getWay()) opens the tourist
     * dialog instead of comment details.
     */
    private String way;
    private String imgurl;
    /**
     * An int that stays 0 until set.
     */
    private int jpoint;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getJpoint() {
        return jpoint;
    }

    public void setJpoint(int jpoint) {
        this.jpoint = jpoint;
    }
}

package com.ixtetor.model;

/**
 * 明星榜的一项
 */
public class RankPersonal {
    private String account;

    public String getAccount() {
        return account;
    }
}

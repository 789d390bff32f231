/*
 * Server result codes; SUCC maps to "0", which getCode returns.
 */
package com.ixtetor.enums;

/**
 * 服务器返回码
 */
public enum StateCode {
    SUCC("0");

    private final String code;

    StateCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
